/*
 * Holds a raw type string and its value; the nested Type enum spells out PHONE and EMAIL, each
 * with the same JSON name and value text.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class AuthWay(
    @Json(name = "type")
    val type: String,
    @Json(name = "value")
    val value: String,
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "PHONE") PHONE("PHONE"),
        @Json(name = "EMAIL") EMAIL("EMAIL"),
    }
}

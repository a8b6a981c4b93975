/*
 * Moshi-mapped body pairing a type string with a value string; the nested enum supplies the
 * allowed type strings.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class ServerResourcesRequest(
    @Json(name = "type") val type: String,
    @Json(name = "value") val value: String
) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "PHONE")
        PHONE("PHONE"),
        @Json(name = "COMPANY")
        COMPANY("COMPANY"),
        @Json(name = "APP_VERSION")
        APP_VERSION("APP_VERSION"),
        @Json(name = "DEFAULT")
        DEFAULT("DEFAULT")
    }
}

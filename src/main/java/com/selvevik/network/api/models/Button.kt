/*
 * Describes one bot button: a required label plus an optional url, callback data and color string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class Button(
    @Json(name = "name")
    val name: String,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "callbackData")
    val callbackData: String? = null,
    @Json(name = "color")
    val color: String? = null
) {
    /**
     * Each constant's value string equals its JSON name, for example WARNING maps to "WARNING".
     */
    @JsonClass(generateAdapter = false)
    enum class Color(val value: String) {
        @Json(name = "SUCCESS")
        SUCCESS("SUCCESS"),
        @Json(name = "WARNING")
        WARNING("WARNING"),
        @Json(name = "ERROR")
        ERROR("ERROR"),
        @Json(name = "DEFAULT")
        DEFAULT("DEFAULT")
    }
}

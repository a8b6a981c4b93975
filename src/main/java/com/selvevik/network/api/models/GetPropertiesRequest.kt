/*
 * Moshi request body sending platform and version as plain strings; the nested Platform enum lists
 * the platform names.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class GetPropertiesRequest(
    @Json(name = "platform")
    val platform: String,
    @Json(name = "version")
    val version: String
) {
    /**
     * Each constant's Json name equals its value string, so value gives the same text Moshi would
     * write.
     */
    @JsonClass(generateAdapter = false)
    enum class Platform(val value: String) {
        @Json(name = "ANDROID")
        ANDROID("ANDROID"),

        @Json(name = "IOS")
        IOS("IOS"),

        @Json(name = "DESKTOP")
        DESKTOP("DESKTOP"),

        @Json(name = "WEB")
        WEB("WEB"),

        @Json(name = "IOS_VoIP")
        IOS_VoIP("IOS_VoIP")
    }
}

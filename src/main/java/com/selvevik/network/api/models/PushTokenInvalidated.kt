package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so a payload missing any key still decodes.
 */
data class PushTokenInvalidated(
    @Json(name = "userId") val userId: Long? = null,
    @Json(name = "sessionId") val sessionId: Long? = null,
    @Json(name = "platform") val platform: String? = null
) {
    @JsonClass(generateAdapter = false)
    enum class Platform(val value: String) {

        @Json(name = "ANDROID") ANDROID("ANDROID"),

        @Json(name = "IOS") IOS("IOS"),

        @Json(name = "DESKTOP") DESKTOP("DESKTOP"),

        @Json(name = "WEB") WEB("WEB"),

        /**
         * The mixed case matches the wire name exactly.
         */
        @Json(name = "IOS_VoIP") IOS_VoIP("IOS_VoIP")
    }
}

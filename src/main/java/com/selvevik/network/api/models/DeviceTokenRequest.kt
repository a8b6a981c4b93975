/*
 * Request body that registers a push token for one platform. platform is a plain String, so
 * callers pass a Platform's value rather than the enum itself.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * platform carries a Platform value.
 */
data class DeviceTokenRequest(
    @Json(name = "pushToken") val pushToken: String,
    @Json(name = "platform") val platform: String,
) {
    /**
     * Each value equals its JSON name, including the mixed-case IOS_VoIP, so sending value gives
     * the same text the enum would serialize to.
     */
    enum class Platform(val value: String) {
        @Json(name = "ANDROID") ANDROID("ANDROID"),
        @Json(name = "IOS") IOS("IOS"),
        @Json(name = "DESKTOP") DESKTOP("DESKTOP"),
        @Json(name = "WEB") WEB("WEB"),
        @Json(name = "IOS_VoIP") IOS_VOIP("IOS_VoIP"),
    }
}

/*
 * Configuration model with a home user id, a device hash and an optional notification type string
 * that defaults to null when the field is missing.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class GlobalConfig(
    @Json(name = "homeUserId") val homeUserId: Long,
    @Json(name = "deviceHash") val deviceHash: String,
    @Json(name = "globalNotificationType") val globalNotificationType: String? = null,
) {
    @JsonClass(generateAdapter = false)
    enum class GlobalNotificationType(val value: String) {
        @Json(name = "ON") ON("ON"),
        @Json(name = "OFF") OFF("OFF"),
    }
}

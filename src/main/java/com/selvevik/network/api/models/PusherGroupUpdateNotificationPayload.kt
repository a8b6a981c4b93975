package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * notificationType is a raw String, so values outside NotificationType still parse.
 */
data class PusherGroupUpdateNotificationPayload (
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "notificationType")
    val notificationType: String
){
    @JsonClass(generateAdapter = false)
    enum class NotificationType(val value: String) {
        @Json(name = "ON")
        ON("ON"),
        @Json(name = "OFF")
        OFF("OFF")
    }
}

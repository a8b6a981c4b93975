/*
 * Request body that pairs a workspace id with a notification type, which is held as a plain
 * String.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class UpdateNotificationRequest(
    @Json(name = "workspaceId") val workspaceId: Long,
    @Json(name = "notificationType") val notificationType: String
) {
    /**
     * With no generated adapter, Moshi's standard enum adapter writes these constants by their
     * Json names, which equal each value.
     */
    @JsonClass(generateAdapter = false)
    enum class NotificationType(val value: String) {

        @Json(name = "ON")
        ON("ON"),

        @Json(name = "OFF")
        OFF("OFF")
    }
}

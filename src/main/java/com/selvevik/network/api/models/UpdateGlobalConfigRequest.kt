/*
 * Body for switching the global notification setting, sent as a plain string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class UpdateGlobalConfigRequest(
    @Json(name = "globalNotificationType") val globalNotificationType: String
) {
    @JsonClass(generateAdapter = false)
    enum class GlobalNotificationType(val value: String) {
        @Json(name = "ON") ON("ON"),
        @Json(name = "OFF") OFF("OFF")
    }
}

/*
 * Holds the required current session's device info plus an active sessions list that defaults to
 * null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GetAuthorizationsResponse(
    @Json(name = "currentSession")
    val currentSession: DeviceInfo,

    @Json(name = "activeSessions")
    val activeSessions: List<DeviceInfo>? = null
)

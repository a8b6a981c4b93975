/*
 * Read-only list of user ids with one timestamp, using the same JSON keys as the online-status
 * payload.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherOnlineUsersPayload(
    @Json(name = "userIds")
    val userIds: List<Long>,
    @Json(name = "timestamp")
    val timestamp: Long
)

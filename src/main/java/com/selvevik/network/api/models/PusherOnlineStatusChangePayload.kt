/*
 * Reports one user's online flag with a Long timestamp; none of the three fields is nullable.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherOnlineStatusChangePayload(
    @Json(name = "userId")
    val userId: Long,
    @Json(name = "online")
    val online: Boolean,
    @Json(name = "timestamp")
    val timestamp: Long
)

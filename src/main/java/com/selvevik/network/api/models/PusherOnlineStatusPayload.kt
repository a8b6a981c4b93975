/*
 * Lists user ids with one shared timestamp; both properties stay mutable after decoding.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherOnlineStatusPayload(
    @Json(name = "userIds")
    var userIds: List<Long>,
    @Json(name = "timestamp")
    var timestamp: Long
)

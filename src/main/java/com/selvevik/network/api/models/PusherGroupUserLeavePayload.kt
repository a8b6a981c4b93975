package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Same shape as the join payload, with no requester field.
 */
data class PusherGroupUserLeavePayload(
        @Json(name = "group")
        val group: Group,
        @Json(name = "user")
        val user: User
)

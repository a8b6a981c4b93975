package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Here user is a User, not the GroupParticipant used for ownership transfer.
 */
data class PusherGroupUserJoinPayload(
        @Json(name = "group")
        val group: Group,
        @Json(name = "user")
        val user: User
)

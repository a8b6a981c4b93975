package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Unlike the leave payload, also carries a requester beside the affected user.
 */
data class PusherGroupUserRemovePayload(
    @Json(name = "group")
    val group: Group,
    @Json(name = "user")
    val user: User,
    @Json(name = "requester")
    val requester: User
)

package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * users is a non-null list that may still arrive empty.
 */
data class PusherGroupUsersAddPayload(
    @Json(name = "group")
    val group: Group,
    @Json(name = "users")
    val users: List<User>,
    @Json(name = "requester")
    val requester: User
)

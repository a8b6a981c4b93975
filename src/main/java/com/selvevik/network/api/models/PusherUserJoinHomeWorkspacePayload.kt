/*
 * Holds a User and two block flags, read from JSON by a Moshi-generated adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three fields are non-null with no defaults, so a missing key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class PusherUserJoinHomeWorkspacePayload(
        @Json(name = "blockedByMe") var blockedByMe: Boolean,
        @Json(name = "blockedByOpponent") var blockedByOpponent: Boolean,
        @Json(name = "user") var user: User
)

/*
 * Pairs a user with two flags saying whether either side has blocked the other.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UserProfile(
    @Json(name = "user")
    val user: User,
    @Json(name = "blockedByMe")
    val blockedByMe: Boolean,
    @Json(name = "blockedByOpponent")
    val blockedByOpponent: Boolean
)

/*
 * Authorization start request that carries an invite code along with the auth way and hash.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * locale and deviceInfo default to null, and Moshi leaves null fields out of the JSON unless nulls
 * are serialized.
 */
data class StartInviteAuthorizationRequest(
    @Json(name = "authWay")
    val authWay: AuthWay,
    @Json(name = "hash")
    val hash: String,
    @Json(name = "inviteCode")
    val inviteCode: String,
    @Json(name = "locale")
    val locale: String? = null,
    @Json(name = "deviceInfo")
    val deviceInfo: String? = null,
)

/*
 * Models a JSON request that submits an invite code together with an auth way, a hash and an
 * optional locale.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this adapter at compile time; the var fields can be changed after
 * construction.
 */
@JsonClass(generateAdapter = true)
data class SendInviteCodeRequest(
    @Json(name = "authWay")
    var authWay: AuthWay,
    @Json(name = "hash")
    var hash: String,
    @Json(name = "inviteCode")
    var inviteCode: String,
    @Json(name = "locale")
    var locale: String? = null
)

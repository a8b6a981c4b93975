/*
 * Moshi-generated request body for signing into several workspaces with a token, the chosen auth
 * way and optional locale.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInToWorkspacesWithTokenRequestV2(
    @Json(name = "authWay")
    var authWay: AuthWay,
    @Json(name = "deviceInfo")
    var deviceInfo: String,
    @Json(name = "token")
    var token: String,
    @Json(name = "workspaceIds")
    var workspaceIds: List<Long>,
    @Json(name = "locale")
    var locale: String? = null
)

/*
 * Holds a sign-in reply for one workspace with its two tokens and the workspace user, without key
 * id or expiry.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's codegen builds this adapter at compile time, and the var fields can still be changed
 * after parsing.
 */
@JsonClass(generateAdapter = true)
data class SignInToWorkspaceStatefulResponse(
    @Json(name = "accessToken") var accessToken: String,
    @Json(name = "refreshToken") var refreshToken: String,
    @Json(name = "workspaceUser") var workspaceUser: WorkspaceUser
)

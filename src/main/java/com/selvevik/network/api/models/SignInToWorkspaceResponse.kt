/*
 * Holds the reply to a workspace sign-in: an access token and the signed-in workspace user.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInToWorkspaceResponse(
    @Json(name = "accessToken") var accessToken: String,
    @Json(name = "workspaceUser") var workspaceUser: WorkspaceUser
)

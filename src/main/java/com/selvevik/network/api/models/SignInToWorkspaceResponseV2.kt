/*
 * Holds a single-workspace sign-in reply read from JSON: both tokens, the workspace user, an
 * encryption key id and the access token's expiry value.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SignInToWorkspaceResponseV2(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "workspaceUser") val workspaceUser: WorkspaceUser,
    @Json(name = "encryptionKeyId") val encryptionKeyId: Long,
    @Json(name = "accessTokenValidTill") val accessTokenValidTill: Long
)

/*
 * Holds the reply for a multi-workspace sign-in: one token pair and account profile shared across
 * the listed workspace profiles.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * The encryption key id and access token expiry are read as Long values and are not converted
 * here.
 */
data class SignInToWorkspacesResponseV2(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "account") val account: AccountProfile,
    @Json(name = "workspaces") val workspaces: List<WorkspaceProfile>,
    @Json(name = "encryptionKeyId") val encryptionKeyId: Long,
    @Json(name = "accessTokenValidTill") val accessTokenValidTill: Long
)

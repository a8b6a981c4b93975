/*
 * Request body for signing into several workspaces at once, carrying the auth way, device info, a
 * hash, a verification code and target workspace ids.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only locale may be left out: a missing value becomes null through its default.
 */
@JsonClass(generateAdapter = true)
data class SignInToWorkspacesRequestV2(
    @Json(name = "authWay") var authWay: AuthWay,
    @Json(name = "deviceInfo") var deviceInfo: String,
    @Json(name = "hash") var hash: String,
    @Json(name = "verificationCode") var verificationCode: String,
    @Json(name = "workspaceIds") var workspaceIds: List<Long>,
    @Json(name = "locale") var locale: String? = null
)

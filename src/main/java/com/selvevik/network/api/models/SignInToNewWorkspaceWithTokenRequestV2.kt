/*
 * Carries a new-workspace sign-in that uses a token rather than an email and verification code.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Locale is optional and defaults to null.
 */
@JsonClass(generateAdapter = true)
data class SignInToNewWorkspaceWithTokenRequestV2(
    @Json(name = "authWay") var authWay: AuthWay,
    @Json(name = "deviceInfo") var deviceInfo: String,
    @Json(name = "token") var token: String,
    @Json(name = "user") var user: SignInUser,
    @Json(name = "workspace") var workspace: SignInWorkspace,
    @Json(name = "locale") var locale: String? = null,
)

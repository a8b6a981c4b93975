/*
 * Request body for signing up to a home workspace, sending auth way, device info, hash, user and
 * verification code, plus an optional locale.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter. Every property is a var, so callers can change fields such as
 * locale after construction.
 */
@JsonClass(generateAdapter = true)
data class SignUpToHomeWorkspaceRequest(

        @Json(name = "authWay")
        var authWay: AuthWay,

        @Json(name = "deviceInfo")
        var deviceInfo: String,

        @Json(name = "hash")
        var hash: String,

        @Json(name = "user")
        var user: SignInUser,

        @Json(name = "verificationCode")
        var verificationCode: String,

        @Json(name = "locale")
        var locale: String? = null

)

/*
 * Holds a code-verification reply that Moshi parses from JSON.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fails when fa2Enabled is absent, while the other fields stay null.
 */
@JsonClass(generateAdapter = true)
data class VerifyCodeResponse(
    @Json(name = "fa2Enabled") var fa2Enabled: Boolean,
    @Json(name = "authWay") var authWay: AuthWay? = null,
    @Json(name = "hash") var hash: String? = null,
    @Json(name = "verificationCode") var verificationCode: String? = null
)

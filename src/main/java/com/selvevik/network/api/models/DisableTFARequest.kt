package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Disables 2FA with the verification code sent by email.
 */
data class DisableTFARequest(
    @Json(name = "verificationCode") val code: String,
)

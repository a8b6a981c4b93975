package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Disables 2FA with the user's own 2FA code.
 */
data class DisableTFAByCodeRequest(
    @Json(name = "tfaCode") val code: String,
)

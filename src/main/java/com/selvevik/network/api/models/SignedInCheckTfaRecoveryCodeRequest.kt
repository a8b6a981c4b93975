/*
 * Signed-in request body carrying only the verification code for a two-factor recovery check.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SignedInCheckTfaRecoveryCodeRequest(
    @Json(name = "verificationCode")
    val verificationCode: String
)

/*
 * Signed-in request body pairing a verification code with the new two-factor code under the key
 * newTFACode.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SignedInRecoverTfaRequest(
    @Json(name = "verificationCode")
    val verificationCode: String,
    @Json(name = "newTFACode")
    val newTFACode: String
)

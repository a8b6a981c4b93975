/*
 * Moshi request body sending a verification code tied to a process id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CheckTfaRecoveryCodeRequest(
    @Json(name = "processId")        val processId           : String,
    @Json(name = "verificationCode") val verificationCode    : String
)

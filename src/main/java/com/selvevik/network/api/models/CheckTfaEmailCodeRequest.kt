/*
 * Moshi request body pairing a process id and recovery email with a verification code.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CheckTfaEmailCodeRequest(
    @Json(name = "processId") val processId: String,
    @Json(name = "recoveryEmail") val recoveryEmail: String,
    @Json(name = "verificationCode") val verificationCode: String
)

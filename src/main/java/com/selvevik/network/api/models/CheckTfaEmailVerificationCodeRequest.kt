/*
 * Moshi request body with three required strings: processId, recoveryEmail and verificationCode,
 * the same keys as CheckTfaEmailCodeRequest.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CheckTfaEmailVerificationCodeRequest(
    @Json(name = "processId")           val processId           : String,
    @Json(name = "recoveryEmail")       val recoveryEmail       : String,
    @Json(name = "verificationCode")    val verificationCode    : String
)

/*
 * Same two required fields and JSON keys as SendTfaEmailCodeRequest, under another type.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendTfaEmailVerificationCodeRequest(
    @Json(name = "processId") val processId: String,
    @Json(name = "recoveryEmail") val recoveryEmail: String,
)

/*
 * Request body of four required strings: process id, tfaCode, recovery email and verification
 * code.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CreateTfaRequest(
    @Json(name = "processId") val processId: String,
    @Json(name = "tfaCode") val tfaCode: String,
    @Json(name = "recoveryEmail") val recoveryEmail: String,
    @Json(name = "verificationCode") val verificationCode : String,
)

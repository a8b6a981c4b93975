/*
 * Request body that pairs a process id with a verification code to disable two-factor
 * authentication.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both properties are non-null with no defaults, so Moshi rejects JSON missing either key.
 */
@JsonClass(generateAdapter = true)
data class SubmitDisableTfaCodeRequest(
    @param:Json(name = "processId") @field:Json(name = "processId") var processId: String,
    @param:Json(name = "verificationCode") @field:Json(name = "verificationCode") var verificationCode: String
)

/*
 * Moshi-mapped response returning a process id, a recovery email and a SentSignInCode, all
 * required and non-null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class AuthDisableTFAResponse(
    @Json(name = "processId") val processId: String,
    @Json(name = "recoveryEmail") val recoveryEmail: String,
    @Json(name = "code") val code: SentSignInCode
)

/*
 * Moshi-mapped response carrying the recovery email together with a SentSignInCode.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class AuthSendRecoveryEmailResponse(
    @Json(name = "recoveryEmail") val recoveryEmail: String,
    @Json(name = "code") val code: SentSignInCode
)

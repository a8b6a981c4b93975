/*
 * Holds the same three JSON fields as TfaEmailVerificationCodeResponse; only the order differs,
 * and parsing matches keys by name.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class TfaRecoveryCodeToEmailResponse(@Json(name = "processId") val processId: String,
                                          @Json(name = "recoveryEmail") val recoveryEmail: String,
                                          @Json(name = "code") val code: SentSignInCode)

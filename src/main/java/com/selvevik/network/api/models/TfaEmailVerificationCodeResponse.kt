/*
 * Carries a recovery email, a nested SentSignInCode and a process ID, all three non-nullable.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class TfaEmailVerificationCodeResponse(@Json(name = "recoveryEmail") val recoveryEmail: String,
                                            @Json(name = "code") val code: SentSignInCode,
                                            @Json(name = "processId") val processId: String)

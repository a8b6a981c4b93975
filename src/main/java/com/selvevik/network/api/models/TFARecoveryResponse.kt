/*
 * Pairs a recovery email with a nested SentSignInCode object parsed from JSON.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class TFARecoveryResponse(@Json(name = "recoveryEmail") val recoveryEmail: String,
                               @Json(name = "code") val code: SentSignInCode)

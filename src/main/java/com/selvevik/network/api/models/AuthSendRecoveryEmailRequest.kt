/*
 * Moshi-mapped request sending an email address under an existing process id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class AuthSendRecoveryEmailRequest(
    @Json(name = "processId") val processId: String,
    @Json(name = "email") val email: String
)

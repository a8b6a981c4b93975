/*
 * Request body carrying the address to which a recovery email is sent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendRecoveryEmailRequest(
    @Json(name = "recoveryEmail") val recoveryEmail: String,
)

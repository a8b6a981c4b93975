/*
 * Request body carrying the processId of the process whose recovery code is emailed.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendTfaRecoveryCodeToEmailRequest(
    @Json(name = "processId") val processId: String,
)

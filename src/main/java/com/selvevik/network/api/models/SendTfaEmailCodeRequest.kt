/*
 * Request body carrying a processId and a recovery email, both required strings.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendTfaEmailCodeRequest(
    @Json(name = "processId") val processId: String,
    @Json(name = "recoveryEmail") val recoveryEmail: String,
)

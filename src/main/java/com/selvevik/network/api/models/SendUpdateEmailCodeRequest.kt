/*
 * Request body pairing a required tfaCode string with a required email string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendUpdateEmailCodeRequest(
    @Json(name = "tfaCode") val tfaCode: String,
    @Json(name = "email") val email: String,
)

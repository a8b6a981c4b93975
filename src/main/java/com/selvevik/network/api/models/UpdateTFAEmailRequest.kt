/*
 * Moshi request body carrying tfaCode, verificationCode and newRecoveryEmail strings, each under
 * the matching JSON key.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UpdateTFAEmailRequest(
    @Json(name = "tfaCode")
    val tfaCode: String,
    @Json(name = "verificationCode")
    val verificationCode: String,
    @Json(name = "newRecoveryEmail")
    val newRecoveryEmail: String,
)

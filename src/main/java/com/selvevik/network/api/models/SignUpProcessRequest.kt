/*
 * Sign-up process request pairing the process id with the two-factor code, recovery email,
 * verification code and device info.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * There is no generated adapter here, so serializing it needs Moshi's reflective Kotlin support. A
 * null clientVersion is left out of the JSON under Moshi's default settings.
 */
data class SignUpProcessRequest(
    @Json(name = "processId")
    val processId: String,
    @Json(name = "tfaCode")
    val tfaCode: String,
    @Json(name = "recoveryEmail")
    val recoveryEmail: String,
    @Json(name = "verificationCode")
    val verificationCode: String,
    @Json(name = "deviceInfo")
    val deviceInfo: String,
    @Json(name = "clientVersion")
    val clientVersion: String? = null
)

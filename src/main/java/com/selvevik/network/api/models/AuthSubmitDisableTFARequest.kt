/*
 * Serialises a process ID and a verification code under identically named JSON keys.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class AuthSubmitDisableTFARequest(
    @Json(name = "processId")
    val processId: String,
    @Json(name = "verificationCode")
    val verificationCode: String,
)

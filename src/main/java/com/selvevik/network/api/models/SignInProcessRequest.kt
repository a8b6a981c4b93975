/*
 * Sends a sign-in process id and device info as JSON, while inviteCode and clientVersion may be
 * null or left out.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SignInProcessRequest(
    @Json(name = "processId") val processId: String,
    @Json(name = "deviceInfo") val deviceInfo: String,
    @Json(name = "inviteCode") val inviteCode: String? = null,
    @Json(name = "clientVersion") val clientVersion: String? = null
)

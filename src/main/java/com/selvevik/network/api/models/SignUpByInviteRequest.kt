/*
 * Bundles device info, invite code and process id as three required strings, with a
 * Moshi-generated adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpByInviteRequest(
    @Json(name = "deviceInfo")
    var deviceInfo: String,
    @Json(name = "inviteCode")
    var inviteCode: String,
    @Json(name = "processId")
    var processId: String,
)

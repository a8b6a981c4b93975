/*
 * Wraps a single invite code under the JSON key inviteCode.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpByInviteCodeRequest(
    @Json(name = "inviteCode")
    var inviteCode: String,
)

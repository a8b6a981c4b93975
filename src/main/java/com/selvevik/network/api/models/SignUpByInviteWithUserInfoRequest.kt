/*
 * Holds the same three strings as the invite sign-up body plus a nested SignInUser object, and all
 * four are required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpByInviteWithUserInfoRequest(
    @Json(name = "deviceInfo")
    var deviceInfo: String,
    @Json(name = "inviteCode")
    var inviteCode: String,
    @Json(name = "processId")
    var processId: String,
    @Json(name = "signInUser")
    var signInUser: SignInUser
)

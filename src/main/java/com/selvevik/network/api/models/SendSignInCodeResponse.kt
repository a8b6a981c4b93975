/*
 * Reply to a sign-in code request, decoded by a Moshi adapter generated from @JsonClass.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field has a default, so a reply missing any key fails to decode.
 */
@JsonClass(generateAdapter = true)
data class SendSignInCodeResponse(
    @Json(name = "attempts")
    var attempts: Int,
    @Json(name = "hash")
    var hash: String,
    @Json(name = "isSent")
    var isSent: Boolean,
    @Json(name = "timeLeft")
    var timeLeft: Long,
)

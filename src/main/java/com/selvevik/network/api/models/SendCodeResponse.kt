/*
 * Result of a send-code call: remaining attempts, time left, a hash string and whether the code
 * was sent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendCodeResponse(
    @Json(name = "attempts") val attempts: Int,
    @Json(name = "timeLeft") val timeLeft: Long,
    @Json(name = "hash") val hash: String,
    @Json(name = "isSent") val isSent: Boolean,
)

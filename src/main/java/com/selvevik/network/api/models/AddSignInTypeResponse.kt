/*
 * Response body carrying a hash, an attempts count, a nextAttempt Long value and an isSent flag.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class AddSignInTypeResponse(
    @Json(name = "hash")
    val hash: String,
    @Json(name = "attempts")
    val attempts: Int,
    @Json(name = "nextAttempt")
    val nextAttempt: Long,
    @Json(name = "isSent")
    val isSent: Boolean,
)

/*
 * Response to a sign-in type change, carrying a hash, attempt count, nextAttempt value and isSent
 * flag.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class EditSignInTypeResponse(
    @Json(name = "hash") val hash: String,
    @Json(name = "attempts") val attempts: Int,
    @Json(name = "nextAttempt") val nextAttempt: Long,
    @Json(name = "isSent") val isSent: Boolean,
)

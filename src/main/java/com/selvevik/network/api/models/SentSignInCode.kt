/*
 * Moshi-mapped sign-in code result: attempt count, delay until the next attempt, whether a code
 * was sent, and an optional code and hash.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SentSignInCode(
    @Json(name = "attempts") val attempts: Int,
    @Json(name = "nextAttemptIn") val nextAttemptIn: Long,
    @Json(name = "isSent") val isSent: Boolean,
    @Json(name = "code") val code: String? = null,
    @Json(name = "hash") val hash: String? = null
)

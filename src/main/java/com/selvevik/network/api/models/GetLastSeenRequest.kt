/*
 * Moshi request body naming the single user whose last-seen data is requested.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GetLastSeenRequest(
    @Json(name = "userId")
    val userId: Long
)

/*
 * Moshi model carrying a nullable last-seen timestamp that defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class LastSeenResponse(
    @Json(name = "timestamp") val timestamp: Long? = null
)

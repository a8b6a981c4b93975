/*
 * Moshi-mapped payload holding a single serverTime value as a Long.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherSyncPayload(
        @Json(name = "serverTime") val serverTime: Long
)

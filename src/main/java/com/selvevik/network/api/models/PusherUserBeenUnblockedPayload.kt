/*
 * Moshi-mapped payload carrying an initiatorId and a targetId as required Longs.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherUserBeenUnblockedPayload(
        @Json(name = "initiatorId") val initiatorId: Long,
        @Json(name = "targetId") val targetId: Long
)

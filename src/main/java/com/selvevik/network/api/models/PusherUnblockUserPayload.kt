/*
 * Moshi-mapped payload pairing an initiatorId with a targetId, both required Longs.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherUnblockUserPayload(
        @Json(name = "initiatorId") val initiatorId: Long,
        @Json(name = "targetId") val targetId: Long
)

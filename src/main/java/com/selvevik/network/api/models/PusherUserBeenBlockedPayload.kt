/*
 * Moshi-mapped payload with two required Long ids, initiatorId and targetId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherUserBeenBlockedPayload(
        @Json(name = "initiatorId") val initiatorId: Long,
        @Json(name = "targetId") val targetId: Long
)

package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Both ids are required; an absent or null key fails decoding.
 */
data class PusherBlockUserPayload(

    @Json(name = "initiatorId") val initiatorId: Long,

    @Json(name = "targetId") val targetId: Long
)

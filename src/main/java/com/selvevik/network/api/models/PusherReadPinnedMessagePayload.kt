/*
 * Moshi reads the groupId and pinId JSON keys into two Long properties.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherReadPinnedMessagePayload(
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "pinId")
    val pinId: Long
)

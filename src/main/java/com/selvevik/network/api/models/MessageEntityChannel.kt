/*
 * Marks a channel span of message text by offset and length, with the channel's numeric id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageEntityChannel(
    @Json(name = "offset") val offset: Int,
    @Json(name = "length") val length: Int,
    @Json(name = "channelId") val channelId: Long
)

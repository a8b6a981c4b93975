/*
 * Marks a bot command span of message text by start offset and length.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageEntityBotCommand(
    @Json(name = "offset") val offset: Int,
    @Json(name = "length") val length: Int
)

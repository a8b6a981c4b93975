/*
 * Sticker attached to a message; all three fields are non-null and have no defaults.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageMediaSticker(
    @Json(name="packId")
    val packId: Long,
    @Json(name="id")
    val id: Long,
    @Json(name="emoji")
    val emoji: String
)

/*
 * Request body that looks up stickers by a single emoji string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetStickersByEmojiRequest(
    @Json(name = "emoji") var emoji: String
)

/*
 * Request body for a new sticker pack: its name, a searchable flag and its stickers.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this adapter at compile time.
 */
@JsonClass(generateAdapter = true)
data class CreateStickerPackRequest(
    @Json(name = "name")
    var name: String,
    @Json(name = "searchable")
    var searchable: Boolean,
    @Json(name = "stickers")
    var stickers: List<StickerDto>,
)

/*
 * Moshi model for a sticker pack preview found by name, with its pack id and stickers.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All four properties default to null, so absent keys decode as null.
 */
@JsonClass(generateAdapter = true)
data class StickerPackPreviewByName(
	@param:Json(name = "name") @field:Json(name = "name") var name: String? = null,
	@param:Json(name = "prefix") @field:Json(name = "prefix") var prefix: String? = null,
	@param:Json(name = "stickerPackId") @field:Json(name = "stickerPackId") var stickerPackId: Long? = null,
	@param:Json(name = "stickers") @field:Json(name = "stickers") var stickers: List<StickerInPack?>? = null
)

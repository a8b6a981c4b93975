/*
 * Moshi model of one sticker as the server returns it, with its flags, emoji, links and owning
 * pack id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so callers must handle null, for example treating a missing deleted as
 * neither true nor false.
 */
@JsonClass(generateAdapter = true)
data class StickerResponse(
	@param:Json(name = "animated") @field:Json(name = "animated") var animated: Boolean? = null,
	@param:Json(name = "deleted") @field:Json(name = "deleted") var deleted: Boolean? = null,
	@param:Json(name = "emoji") @field:Json(name = "emoji") var emoji: String? = null,
	@param:Json(name = "id") @field:Json(name = "id") var id: Long? = null,
	@param:Json(name = "link") @field:Json(name = "link") var link: String? = null,
	@param:Json(name = "previewLink") @field:Json(name = "previewLink") var previewLink: String? = null,
	@param:Json(name = "stickerPackId") @field:Json(name = "stickerPackId") var stickerPackId: Long? = null
)

/*
 * Moshi model of a sticker pack with its stickers and version; every property is nullable with a
 * null default, so a JSON object missing any key still decodes.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each key is named on both the constructor parameter and the backing field, keeping both
 * annotation targets on the same name.
 */
@JsonClass(generateAdapter = true)
data class StickerPack(

	@param:Json(name = "id") @field:Json(name = "id") var id: Long? = null,
	@param:Json(name = "name") @field:Json(name = "name") var name: String? = null,
	@param:Json(name = "ownerId") @field:Json(name = "ownerId") var ownerId: Long? = null,
	@param:Json(name = "searchable") @field:Json(name = "searchable") var searchable: Boolean? = null,
	@param:Json(name = "stickers") @field:Json(name = "stickers") var stickers: List<StickerInPack?>? = null,
	@param:Json(name = "version") @field:Json(name = "version") var version: Int? = null
)

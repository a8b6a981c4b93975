package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Запрос на обновление набора стикеров
 */
@JsonClass(generateAdapter = true)
data class UpdateStickerPackRequest(
    @Json(name = "id") var id: Long,
    @Json(name = "name") var name: String,
    @Json(name = "stickers") var stickers: List<StickerDto>,
    @Json(name = "searchable") var searchable: Boolean? = null,
)

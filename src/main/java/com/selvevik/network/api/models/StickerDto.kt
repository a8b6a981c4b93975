/*
 * Sticker as sent or received over the API, with mutable fields.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time; only id is optional and becomes null when absent,
 * while a missing non-null field fails parsing.
 */
@JsonClass(generateAdapter = true)
data class StickerDto(
    @Json(name = "animated")
    var animated: Boolean,
    @Json(name = "emoji")
    var emoji: String,
    @Json(name = "link")
    var link: String,
    @Json(name = "position")
    var position: Int,
    @Json(name = "previewLink")
    var previewLink: String,
    @Json(name = "id")
    var id: Long? = null
)

/*
 * Sticker entry inside a pack, where every field is nullable and defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike StickerDto, a missing key yields null instead of a parse error, and there is no position
 * field.
 */
@JsonClass(generateAdapter = true)
data class StickerInPack(
    @Json(name = "animated")
    var animated: Boolean? = null,
    @Json(name = "emoji")
    var emoji: String? = null,
    @Json(name = "id")
    var id: Long? = null,
    @Json(name = "link")
    var link: String? = null,
    @Json(name = "previewLink")
    var previewLink: String? = null
)

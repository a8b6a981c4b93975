/*
 * Searches sticker previews by a fragment of the name, sent as namePart.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetStickerPreviewsByNameRequest(
    @Json(name = "namePart") var namePart: String
)

package com.selvevik.network.api.models

import com.squareup.moshi.Json

/** Ответ для «Медиа» */
data class FoundGroupMediaResponse(
    @Json(name = "content") val content: List<MediaGalleryItem>? = null,
    @Json(name = "cursor") val cursor: String? = null
)

/*
 * Moshi model for a list of gallery items with an Int count, a Long total and an optional string
 * cursor.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MediaGalleryResponse(
    @Json(name = "content") val content: List<MediaGalleryItem>,
    @Json(name = "count") val count: Int,
    @Json(name = "total") val total: Long,
    @Json(name = "cursor") val cursor: String? = null
)

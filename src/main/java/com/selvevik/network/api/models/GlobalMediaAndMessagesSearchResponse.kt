/*
 * Result of a media and messages search, holding four lists: files, URL previews, media items and
 * messages. Each list is nullable and becomes null when its field is missing.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GlobalMediaAndMessagesSearchResponse(
    @Json(name = "files") val files: List<FoundGroupFileV2>? = null,
    @Json(name = "urls") val urls: List<FoundGroupUrlPreviewV2>? = null,
    @Json(name = "media") val media: List<FoundMediaGalleryItemV2>? = null,
    @Json(name = "messages") val messages: List<FoundMessageV2>? = null,
)

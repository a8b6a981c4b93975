/*
 * Wraps a required FoundMediaGalleryItemV2 list under JSON "content" with an optional "cursor"
 * string that defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GlobalSearchGenericResponseFoundMediaGalleryItemV2(
    @Json(name = "content")
    val content: List<FoundMediaGalleryItemV2>,
    @Json(name = "cursor")
    val cursor: String? = null
)

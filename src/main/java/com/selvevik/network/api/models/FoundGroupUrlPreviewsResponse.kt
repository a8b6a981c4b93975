/*
 * A page of GroupUrlPreview items with a cursor string, both null by default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class FoundGroupUrlPreviewsResponse(
    @Json(name = "content") val content: List<GroupUrlPreview>? = null,
    @Json(name = "cursor") val cursor: String? = null
)

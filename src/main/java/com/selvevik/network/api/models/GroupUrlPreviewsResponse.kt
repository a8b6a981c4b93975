package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * A null cursor means there is no next page.
 */
data class GroupUrlPreviewsResponse(
    @Json(name = "content") val content: List<GroupUrlPreview>? = null,
    @Json(name = "cursor") val cursor: String? = null,
)

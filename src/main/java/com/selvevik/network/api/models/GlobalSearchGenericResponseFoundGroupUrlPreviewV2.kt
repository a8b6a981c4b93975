/*
 * One page of found URL previews, with a required content list and an optional cursor string that
 * defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GlobalSearchGenericResponseFoundGroupUrlPreviewV2(
    @Json(name = "content") val content: List<FoundGroupUrlPreviewV2>,
    @Json(name = "cursor") val cursor: String? = null,
)

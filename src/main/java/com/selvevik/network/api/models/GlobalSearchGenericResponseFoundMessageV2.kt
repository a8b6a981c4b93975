/*
 * Pairs a required FoundMessageV2 list at JSON "content" with a "cursor" string that defaults to
 * null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GlobalSearchGenericResponseFoundMessageV2(
    @Json(name = "content")
    val content: List<FoundMessageV2>,
    @Json(name = "cursor")
    val cursor: String? = null
)

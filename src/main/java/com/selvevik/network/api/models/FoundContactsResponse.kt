/*
 * Holds contact search results and an optional cursor string, both null when missing.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class FoundContactsResponse(
    @Json(name = "content") val content: List<FullTextSearchContactInfo>? = null,
    @Json(name = "cursor") val cursor: String? = null
)

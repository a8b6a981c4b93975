/*
 * Wraps a FullTextSearchRequest body with an optional cursor and limit, both defaulting to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PageableRequestFullTextSearchRequest(
        @Json(name = "body") val body: FullTextSearchRequest,
        @Json(name = "cursor") val cursor: String? = null,
        @Json(name = "limit") val limit: Int? = null
)

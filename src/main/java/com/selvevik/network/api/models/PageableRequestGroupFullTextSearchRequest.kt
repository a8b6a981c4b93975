/*
 * Pairs a GroupFullTextSearchRequest body with optional cursor and limit paging fields, null when
 * omitted.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PageableRequestGroupFullTextSearchRequest(
        @Json(name = "body") val body: GroupFullTextSearchRequest,
        @Json(name = "cursor") val cursor: String? = null,
        @Json(name = "limit") val limit: Int? = null
)

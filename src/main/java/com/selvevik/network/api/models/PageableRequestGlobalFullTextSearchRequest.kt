/*
 * Pairs a GlobalFullTextSearchRequest body with the paging fields cursor and limit, which default
 * to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PageableRequestGlobalFullTextSearchRequest(
        @Json(name = "body") val body: GlobalFullTextSearchRequest,
        @Json(name = "cursor") val cursor: String? = null,
        @Json(name = "limit") val limit: Int? = null
)

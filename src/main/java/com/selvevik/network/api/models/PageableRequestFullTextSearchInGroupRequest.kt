/*
 * Wraps a FullTextSearchInGroupRequest body with an optional paging cursor and limit, both null
 * unless given.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PageableRequestFullTextSearchInGroupRequest(
        @Json(name = "body") val body: FullTextSearchInGroupRequest,
        @Json(name = "cursor") val cursor: String? = null,
        @Json(name = "limit") val limit: Int? = null
)

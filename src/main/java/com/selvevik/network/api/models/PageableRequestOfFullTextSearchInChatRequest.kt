/*
 * Wraps a FullTextSearchInGroupRequest body with optional cursor and limit for one paged JSON
 * request.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PageableRequestOfFullTextSearchInChatRequest(
    @Json(name = "body")
    var body: FullTextSearchInGroupRequest,

    @Json(name = "cursor")
    var cursor: String? = null,

    @Json(name = "limit")
    var limit: Int? = null
)

/*
 * Pairs a FullTextSearchRequest with optional cursor and limit paging fields.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at compile time.
 */
@JsonClass(generateAdapter = true)
data class PageableRequestOfFullTextSearchRequest(
    @Json(name = "body")
    var body: FullTextSearchRequest,

    @Json(name = "cursor")
    var cursor: String? = null,

    @Json(name = "limit")
    var limit: Int? = null
)

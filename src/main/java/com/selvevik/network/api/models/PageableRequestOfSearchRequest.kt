/*
 * Pairs a SearchRequest with optional cursor and limit; Moshi generates its adapter at compile
 * time.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageableRequestOfSearchRequest(
    @Json(name = "body")
    var body: SearchRequest,

    @Json(name = "cursor")
    var cursor: String? = null,

    @Json(name = "limit")
    var limit: Int? = null
)

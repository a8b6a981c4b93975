/*
 * Pairs a SearchWithinGroupRequest body with optional cursor and limit paging fields, all mutable.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PageableRequestOfSearchWithinGroupRequest(
    @Json(name = "body")
    var body: SearchWithinGroupRequest,

    @Json(name = "cursor")
    var cursor: String? = null,

    @Json(name = "limit")
    var limit: Int? = null
)

/*
 * Wraps a GroupRequest body with an optional paging cursor and limit, both defaulting to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PageableRequestGroupRequest(
        @Json(name = "body") val body: GroupRequest,
        @Json(name = "cursor") val cursor: String? = null,
        @Json(name = "limit") val limit: Int? = null
)

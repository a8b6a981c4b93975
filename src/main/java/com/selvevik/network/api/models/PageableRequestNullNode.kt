/*
 * Pairs an untyped body with optional cursor and limit paging fields for JSON.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PageableRequestNullNode(
    @Json(name = "body") val body: Any,
    @Json(name = "cursor") val cursor: String? = null,
    @Json(name = "limit") val limit: Int? = null
)

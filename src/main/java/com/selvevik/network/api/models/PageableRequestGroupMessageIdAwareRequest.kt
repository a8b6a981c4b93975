/*
 * Wraps a GroupMessageIdAwareRequest body with an optional paging cursor and limit, each null by
 * default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PageableRequestGroupMessageIdAwareRequest(
        @Json(name = "body") val body: GroupMessageIdAwareRequest,
        @Json(name = "cursor") val cursor: String? = null,
        @Json(name = "limit") val limit: Int? = null
)

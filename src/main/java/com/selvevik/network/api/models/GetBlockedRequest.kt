/*
 * Moshi-mapped request body with an optional paging cursor and limit, both null by default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GetBlockedRequest(
    @Json(name = "cursor")
    val cursor: String? = null,
    @Json(name = "limit")
    val limit: Int? = null
)

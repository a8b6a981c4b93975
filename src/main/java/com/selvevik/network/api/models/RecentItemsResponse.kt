/*
 * Holds the JSON "items" array; if it is absent, items stays null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecentItemsResponse(
    @Json(name = "items")
    var items: List<RecentItem>? = null,
)

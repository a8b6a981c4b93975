/*
 * Response for recently found items where content is required and only cursor has a default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GlobalSearchGenericResponseRecentlyFoundItem(
    @Json(name = "content") val content: List<RecentlyFoundItem>,
    @Json(name = "cursor") val cursor: String? = null

)

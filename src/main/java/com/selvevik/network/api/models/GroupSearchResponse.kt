/*
 * Wraps a nullable GroupSearchView list and a nullable cursor string, each null when its key is
 * missing.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupSearchResponse (
    @Json(name = "content") var content: List<GroupSearchView>? = null,
    @Json(name = "cursor") var cursor: String? = null
)

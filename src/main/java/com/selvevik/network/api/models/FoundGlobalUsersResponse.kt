/*
 * Holds user display entries and a cursor string, both mutable and null when absent, with a
 * Moshi-generated adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FoundGlobalUsersResponse(
    @Json(name = "content") var content: List<UserDisplayDataPayload>? = null,
    @Json(name = "cursor") var cursor: String? = null
)

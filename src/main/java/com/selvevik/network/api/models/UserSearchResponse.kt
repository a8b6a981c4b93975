/*
 * Wraps a list of user search views with a cursor string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so the generated adapter accepts JSON that omits them.
 */
@JsonClass(generateAdapter = true)
data class UserSearchResponse(
    @Json(name = "content")
    var content: List<UserSearchView>? = null,
    @Json(name = "cursor")
    var cursor: String? = null
)

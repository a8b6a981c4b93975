/*
 * Holds one page of user search results read from JSON, with a cursor string beside the list.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FoundUsersResponse(@Json(name = "content") var content: List<FullTextSearchUserInfo>? = null, @Json(name = "cursor") var cursor: String? = null)

/*
 * A page of FullTextSearchGroupInfo items plus a cursor, both null by default, read through a
 * Moshi-generated adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FoundGroupsResponse(
    @Json(name = "content") var content: List<FullTextSearchGroupInfo>? = null,
    @Json(name = "cursor") var cursor: String? = null
)

/*
 * Wraps a required FullTextSearchGroupInfo list under JSON "content" with an optional "cursor"
 * string that defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GlobalSearchGenericResponseFullTextSearchGroupInfo(
    @Json(name = "content")
    val content: List<FullTextSearchGroupInfo>,
    @Json(name = "cursor")
    val cursor: String? = null
)

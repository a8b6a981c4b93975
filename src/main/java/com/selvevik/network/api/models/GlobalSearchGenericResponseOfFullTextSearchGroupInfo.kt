/*
 * Moshi model for one page of group search results: a list of group info plus a cursor string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter keeps the null defaults for any key missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class GlobalSearchGenericResponseOfFullTextSearchGroupInfo(

    @Json(name = "content")
    var content: List<FullTextSearchGroupInfo>? = null,

    @Json(name = "cursor")
    var cursor: String? = null
)

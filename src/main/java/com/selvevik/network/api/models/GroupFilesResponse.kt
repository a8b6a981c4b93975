/*
 * Moshi page of GroupFile entries with count and total fields and a nullable cursor string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupFilesResponse(
    @Json(name = "content") val content: List<GroupFile>,
    @Json(name = "count") val count: Int,
    @Json(name = "total") val total: Long,
    @Json(name = "cursor") val cursor: String? = null,
)

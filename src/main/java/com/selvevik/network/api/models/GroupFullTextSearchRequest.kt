/*
 * Moshi search body whose text and workspace ID list both default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupFullTextSearchRequest(
    @Json(name = "searchText") val searchText: String? = null,
    @Json(name = "workspaceIds") val workspaceIds: List<Long>? = null,
)

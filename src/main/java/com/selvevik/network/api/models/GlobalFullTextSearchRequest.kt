/*
 * Full-text search request with required search text and an optional list of workspace ids that
 * defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GlobalFullTextSearchRequest(
    @Json(name = "searchText") val searchText: String,
    @Json(name = "workspaceIds") val workspaceIds: List<Long>? = null,
)

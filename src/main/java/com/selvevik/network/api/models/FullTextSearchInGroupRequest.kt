/*
 * Request body for a full-text search limited to the group with the given groupId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

public data class FullTextSearchInGroupRequest(
    @Json(name = "searchText") public val searchText: String,
    @Json(name = "groupId") public val groupId: Long
)

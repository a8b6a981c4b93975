/*
 * Moshi maps one page of FullTextSearchP2PContactInfo results and a cursor string to this record;
 * either may be null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class FoundP2PContactsResponse(
    @Json(name = "content") val content: List<FullTextSearchP2PContactInfo>? = null,
    @Json(name = "cursor") val cursor: String? = null,
)

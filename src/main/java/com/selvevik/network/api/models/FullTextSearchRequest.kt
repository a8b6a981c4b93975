/*
 * Wraps the text sent to full-text search under the JSON key "searchText".
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class FullTextSearchRequest(
    @Json(name = "searchText")
    val searchText: String
)

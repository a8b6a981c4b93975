/*
 * Request body naming one photo history item by its string id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PhotoHistoryItemRequest(
    @Json(name = "id") val id: String,
)

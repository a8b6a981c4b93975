/*
 * Holds an optional list of items, where null is distinct from empty.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PhotoHistory(
    @Json(name = "items") val items: List<PhotoHistoryItem>? = null,
)

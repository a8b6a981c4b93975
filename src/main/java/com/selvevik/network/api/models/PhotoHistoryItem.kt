/*
 * Holds a required, non-null list of Image values under the key images.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PhotoHistoryItem(
    @Json(name = "images") val images: List<Image>,
)

/*
 * Moshi-mapped request for an asset by key, with an optional locale that defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class AssetRequest(
    @Json(name = "key") val key: String,
    @Json(name = "locale") val locale: String? = null
)

/*
 * Moshi request holding a key, a transformation name and content, all required non-null strings.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class EncodeRequest(
    @Json(name = "key") val key: String,
    @Json(name = "transformation") val transformation: String,
    @Json(name = "content") val content: String,
)

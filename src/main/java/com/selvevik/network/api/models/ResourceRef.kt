/*
 * Reference to a resource by string id; url, key and transformation are optional and default to
 * null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ResourceRef(
    @Json(name = "id") val id: String,
    @Json(name = "url") val url: String? = null,
    @Json(name = "key") val key: String? = null,
    @Json(name = "transformation") val transformation: String? = null
)

/*
 * Moshi-mapped response carrying an id, a key string, a key size and a transformation name.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * All four fields are nullable and default to null, so callers must handle any of them being
 * absent.
 */
data class AsymmetricKeyResponse(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "key") val key: String? = null,
    @Json(name = "keySize") val keySize: Int? = null,
    @Json(name = "transformation") val transformation: String? = null
)

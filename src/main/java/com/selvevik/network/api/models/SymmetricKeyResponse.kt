/*
 * Reads a key id and transformation from JSON; either may be absent, which leaves null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SymmetricKeyResponse(@Json(name = "id") val id: Long? = null,
                                @Json(name = "transformation") val transformation: String? = null)

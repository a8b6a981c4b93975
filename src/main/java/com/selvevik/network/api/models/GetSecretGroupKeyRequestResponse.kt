/*
 * Wraps an optional key request that defaults to null, so callers must check it.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GetSecretGroupKeyRequestResponse(
    @Json(name = "keyRequest") val keyRequest: SecretGroupKeyRequest? = null
)

/*
 * Carries the secret group key requests returned for a group; the list defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GetActiveSecretGroupKeyResponse(
    @Json(name = "keyRequests")
    val keyRequests: List<SecretGroupKeyRequest>? = null
)

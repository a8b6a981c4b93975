/*
 * Response body returning the group public key and a key request id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CreateSecretGroupKeyResponse(
    @Json(name = "groupPubKey") val groupPubKey: String,
    @Json(name = "keyRequestId") val keyRequestId: Long
)

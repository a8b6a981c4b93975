/*
 * Request body sending a group id, a device public key string and a key version.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CreateSecretGroupKeyRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "devicePubKey") val devicePubKey: String,
    @Json(name = "version") val version: Long
)

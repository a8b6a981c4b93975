/*
 * Identifies one key request within a secret group by two Long ids.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GetSecretGroupKeyRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "keyRequestId") val keyRequestId: Long
)

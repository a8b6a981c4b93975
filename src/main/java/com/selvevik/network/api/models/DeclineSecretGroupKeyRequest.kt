/*
 * Request body that pairs a group id with the id of the key request being declined.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class DeclineSecretGroupKeyRequest(
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "keyRequestId")
    val keyRequestId: Long
)

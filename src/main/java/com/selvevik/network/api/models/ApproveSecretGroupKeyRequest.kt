/*
 * Moshi-mapped request body approving one key request in a group for an invitee, carrying the bek
 * string; metadata defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ApproveSecretGroupKeyRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "keyRequestId") val keyRequestId: Long,
    @Json(name = "bek") val bek: String,
    @Json(name = "inviteeId") val inviteeId: Long,
    @Json(name = "metadata") val metadata: String? = null
)

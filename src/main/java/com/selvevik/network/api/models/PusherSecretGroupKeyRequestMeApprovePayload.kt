/*
 * Moshi-mapped payload naming the group, key request and approver, with a required bek string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Metadata is optional and defaults to null when the object is built.
 */
data class PusherSecretGroupKeyRequestMeApprovePayload(
        @Json(name = "groupId") val groupId: Long,
        @Json(name = "keyRequestId") val keyRequestId: Long,
        @Json(name = "approverId") val approverId: Long,
        @Json(name = "bek") val bek: String,
        @Json(name = "metadata") val metadata: String? = null
)

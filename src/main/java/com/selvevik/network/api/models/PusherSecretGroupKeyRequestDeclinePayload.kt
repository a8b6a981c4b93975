/*
 * Moshi maps the groupId, keyRequestId and approverId keys to Long properties.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Shares groupId and keyRequestId with the create payload but holds an approverId.
 */
data class PusherSecretGroupKeyRequestDeclinePayload(
        @Json(name = "groupId")
        val groupId: Long,
        @Json(name = "keyRequestId")
        val keyRequestId: Long,
        @Json(name = "approverId")
        val approverId: Long
)

/*
 * Moshi maps four JSON keys to three Long ids and one string devicePubKey.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Unlike the decline payload, it carries inviteeId and devicePubKey in place of approverId.
 */
data class PusherSecretGroupKeyRequestCreatePayload(
        @Json(name = "groupId")
        val groupId: Long,
        @Json(name = "keyRequestId")
        val keyRequestId: Long,
        @Json(name = "inviteeId")
        val inviteeId: Long,
        @Json(name = "devicePubKey")
        val devicePubKey: String
)

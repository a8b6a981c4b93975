/*
 * Moshi-mapped payload with three required Long ids: group, key request and approver.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherSecretGroupKeyRequestReceivePayload(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "keyRequestId") val keyRequestId: Long,
    @Json(name = "approverId") val approverId: Long
)

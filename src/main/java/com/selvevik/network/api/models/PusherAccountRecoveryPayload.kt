package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Both ids are required; an absent or null key fails decoding.
 */
data class PusherAccountRecoveryPayload(

    @Json(name = "userId") val userId: Long,

    @Json(name = "workspaceId") val workspaceId: Long
)

/*
 * Pairs a call id with a workspace id, both required Long JSON fields.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BotBaseVcsCallConfig(
    @Json(name = "callId")
    val callId: Long,

    @Json(name = "workspaceId")
    val workspaceId: Long
)

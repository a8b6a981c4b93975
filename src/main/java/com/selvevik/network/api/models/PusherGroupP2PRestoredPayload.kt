package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Pusher payload data model for group P2P restored event .
 *
 * @param workspaceId The workspace id.
 * @param groupId The group id.
 */
data class PusherGroupP2PRestoredPayload(
  @Json(name = "workspaceId") val workspaceId: Long,
  @Json(name = "groupId") val groupId: Long
)

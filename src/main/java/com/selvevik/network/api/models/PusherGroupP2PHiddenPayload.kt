package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Pusher payload data model for group P2P hidden event .
 *
 * @param groupId The group id.
 * @param workspaceId The workspace id.
 */
data class PusherGroupP2PHiddenPayload(
  @Json(name = "groupId") val groupId: Long,
  @Json(name = "workspaceId") val workspaceId: Long
)

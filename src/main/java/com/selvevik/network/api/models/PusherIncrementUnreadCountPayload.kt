/*
 * Push payload naming the group whose unread count goes up and its workspace.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherIncrementUnreadCountPayload(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "workspaceId") val workspaceId: Long,
)

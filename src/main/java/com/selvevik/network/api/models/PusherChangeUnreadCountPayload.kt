package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * All three fields are required; an absent or null key fails decoding.
 */
data class PusherChangeUnreadCountPayload(

    @Json(name = "groupId") val groupId: Long,

    @Json(name = "workspaceId") val workspaceId: Long,

    @Json(name = "unreadCount") val unreadCount: Long
)

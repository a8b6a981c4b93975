/*
 * Holds a groupId and workspaceId that Moshi's generated adapter reads from a Pusher event's JSON.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PusherGroupP2PDeletedPayload(
    @Json(name = "groupId") var groupId: Long,
    @Json(name = "workspaceId") var workspaceId: Long
)

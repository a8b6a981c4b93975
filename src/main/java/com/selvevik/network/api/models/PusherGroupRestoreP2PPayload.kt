/*
 * Holds groupId and workspaceId from a Pusher event's JSON; Moshi rejects input missing either
 * non-null key.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PusherGroupRestoreP2PPayload(
    @Json(name = "groupId") var groupId: Long,
    @Json(name = "workspaceId") var workspaceId: Long
)

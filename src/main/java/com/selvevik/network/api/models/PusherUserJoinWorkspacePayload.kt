/*
 * Wraps the single workspaceId read from a JSON payload by Moshi.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherUserJoinWorkspacePayload(
        @Json(name = "workspaceId") val workspaceId: Long
)

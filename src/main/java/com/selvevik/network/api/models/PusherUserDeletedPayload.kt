/*
 * Moshi-mapped payload with a read-only userId and workspaceId, both required Longs.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherUserDeletedPayload (
        @Json(name = "userId") val userId: Long,
        @Json(name = "workspaceId") val workspaceId: Long
)

/*
 * Pairs a user id with a workspace id, both required Long fields.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherWorkspaceArchivedPayload(
    @Json(name = "userId") val userId: Long,
    @Json(name = "workspaceId") val workspaceId: Long,
)

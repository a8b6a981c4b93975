/*
 * Moshi-mapped payload of one user's unread counts per group, keyed by string, and the user's
 * muted group ids in one workspace.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class AdditionalWorkspaceStatePayload(
    @Json(name = "workspaceId") val workspaceId: Long,
    @Json(name = "userId") val userId: Long,
    @Json(name = "unreadsByGroup") val unreadsByGroup: Map<String, Long>,
    @Json(name = "mutedGroupIds") val mutedGroupIds: List<Long>
)

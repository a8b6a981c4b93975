/*
 * Holds the workspace, group and message ids that place a poll, as used by Poll.pollGroups and
 * originalGroup.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PollGroup(
    @Json(name = "workspaceId") val workspaceId: Long,
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "messageId") val messageId: Long
)

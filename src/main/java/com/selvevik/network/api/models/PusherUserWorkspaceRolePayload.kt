/*
 * Pairs a user id and a workspace id with a User.WorkspaceRole value, read from JSON.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherUserWorkspaceRolePayload(
        @Json(name = "userId") var userId: Long,
        @Json(name = "workspaceId") var workspaceId: Long,
        @Json(name = "workspaceRole") var workspaceRole: User.WorkspaceRole
)

/*
 * Response carrying the WorkspaceUser list, whose field is non-nullable and has no default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetWorkspaceUsersResponse(
    @Json(name = "workspaceUsers") var workspaceUsers: List<WorkspaceUser>
)

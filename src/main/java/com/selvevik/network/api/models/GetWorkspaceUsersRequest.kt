/*
 * Requests the users of several workspaces at once, listed by Long id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetWorkspaceUsersRequest(
    @Json(name = "workspaceIds") var workspaceIds: List<Long>
)

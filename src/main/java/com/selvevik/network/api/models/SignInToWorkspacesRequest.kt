/*
 * Request body that names, by id, the workspaces to sign into, as one JSON list.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInToWorkspacesRequest(
    @Json(name = "workspaceIds") var workspaceIds: List<Long>
)

/*
 * Moshi-mapped request body listing the ids of several workspaces to archive in one call.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ArchiveMultipleWorkspacesRequest(
    @Json(name = "workspaceIds") val workspaceIds: List<Long>
)

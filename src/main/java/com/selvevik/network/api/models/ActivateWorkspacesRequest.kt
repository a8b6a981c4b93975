/*
 * Request body listing workspace IDs, sent under the JSON key workspaceIds.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ActivateWorkspacesRequest(
    @Json(name = "workspaceIds")
    val workspaceIds: List<Long>
)

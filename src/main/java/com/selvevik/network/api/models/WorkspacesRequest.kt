/*
 * Request body that serializes a list of workspace ids under workspaceIds.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class WorkspacesRequest(
    @Json(name = "workspaceIds") val workspaceIds: List<Long>,
) {
}

/*
 * Request body that names the workspace to deactivate by its numeric id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class DeactivateWorkspaceRequest(
    @Json(name = "workspaceId") val workspaceId: Long
)

/*
 * Deserialises the availableWorkspaces array into a list of WorkspaceProfile.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class AvailableWorkspacesResponseV2(
    @Json(name = "availableWorkspaces")
    val availableWorkspaces: List<WorkspaceProfile>,
)

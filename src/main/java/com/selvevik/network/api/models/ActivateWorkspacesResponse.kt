/*
 * Response body that Moshi fills with a single workspaceIds list of Long values.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ActivateWorkspacesResponse(
    @Json(name = "workspaceIds")
    val workspaceIds: List<Long>,
)

/*
 * Moshi-mapped request body naming a single workspace id to archive.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ArchiveWorkspaceRequest(
    @Json(name = "workspaceId") val workspaceId: Long
)

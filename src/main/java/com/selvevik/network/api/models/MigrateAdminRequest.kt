/*
 * Request body that names the group, user and workspace for an admin migration.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The properties are var, so a caller can change them after construction.
 */
@JsonClass(generateAdapter = true)
data class MigrateAdminRequest(
        @Json(name = "groupId") var groupId: Long,
        @Json(name = "userId") var userId: Long,
        @Json(name = "workspaceId") var workspaceId: Long
)

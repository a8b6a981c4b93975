/*
 * Moshi model for a workspace looked up by email, with a build-time generated adapter; deleted and
 * workspaceId are required, other fields default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A generated adapter rejects JSON that lacks deleted or workspaceId, since neither is nullable
 * nor defaulted.
 */
@JsonClass(generateAdapter = true)
data class WorkspaceByEmail(
    @Json(name = "deleted") var deleted: Boolean,
    @Json(name = "workspaceId") var workspaceId: Long,
    @Json(name = "description") var description: String? = null,
    @Json(name = "image") var image: ResourceRef? = null,
    @Json(name = "name") var name: String? = null
)

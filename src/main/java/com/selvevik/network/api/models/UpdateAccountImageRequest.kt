/*
 * Request body assigning a photo resource to a user within a workspace.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's JSON adapter at compile time.
 */
@JsonClass(generateAdapter = true)
data class UpdateAccountImageRequest(
    @Json(name = "photo") var photo: ResourceRef,
    @Json(name = "userId") var userId: Long,
    @Json(name = "workspaceId") var workspaceId: Long
)

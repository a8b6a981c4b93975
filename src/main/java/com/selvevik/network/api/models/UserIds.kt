/*
 * Pairs a user ID with a workspace ID, read and written by a generated Moshi adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserIds(
    @Json(name = "userId") var userId: Long,
    @Json(name = "workspaceId") var workspaceId: Long,
)

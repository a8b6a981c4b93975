/*
 * Request body pairing a user id with a workspace role, which defaults to USER.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

internal data class RemoveFromAdminRequest(
    @Json(name = "userId") val userId: Long,
    @Json(name = "workspaceRole") val workspaceRole: String = "USER"
)

package com.selvevik.network.api.models

import com.squareup.moshi.Json

// MakeAdmin uses workspaceRole field name
data class MakeAdminRequest(
    @field:Json(name = "userId") @param:Json(name = "userId") val userId: Long,
    @field:Json(name = "workspaceRole") @param:Json(name = "workspaceRole") val workspaceRole: String = "ADMIN"
)

/*
 * Moshi-mapped reply to an invite lookup: invitation code, workspace id and name, and a
 * registration flag.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * workspaceImage and userId are the only optional fields and default to null when absent from the
 * JSON.
 */
data class GetInviteResponse(
    @Json(name = "invitationCode")
    val invitationCode: String,
    @Json(name = "registeredToWorkspace")
    val registeredToWorkspace: Boolean,
    @Json(name = "workspaceId")
    val workspaceId: Long,
    @Json(name = "workspaceName")
    val workspaceName: String,
    @Json(name = "workspaceImage")
    val workspaceImage: ResourceRef? = null,
    @Json(name = "userId")
    val userId: Long? = null
)

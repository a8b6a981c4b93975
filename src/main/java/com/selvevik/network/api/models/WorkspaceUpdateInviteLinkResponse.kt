/*
 * Response after an invite link update, returning the workspace id with its new link and code, all
 * required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class WorkspaceUpdateInviteLinkResponse(
        @Json(name = "workspaceId") val workspaceId: Long,
        @Json(name = "inviteLink") val inviteLink: String,
        @Json(name = "inviteCode") val inviteCode: String)

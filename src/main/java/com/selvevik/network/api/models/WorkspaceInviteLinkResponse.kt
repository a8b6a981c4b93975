/*
 * Response pairing a workspace invite link with its invite code; both are required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class WorkspaceInviteLinkResponse(
        @Json(name = "inviteLink") val inviteLink: String,
        @Json(name = "inviteCode") val inviteCode: String)

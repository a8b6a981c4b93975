/*
 * Moshi request body carrying one invite link string under key inviteLink.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CheckInviteLinkRequest(
    @Json(name = "inviteLink") val inviteLink: String
)

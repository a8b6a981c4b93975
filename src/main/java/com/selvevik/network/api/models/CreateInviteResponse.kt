/*
 * Response body holding a single invite link string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CreateInviteResponse(
    @Json(name = "inviteLink") var inviteLink: String
)

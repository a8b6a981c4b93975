/*
 * Moshi request body wrapping one required invite link string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GetInviteRequest(
    @Json(name = "inviteLink")
    val inviteLink: String
)

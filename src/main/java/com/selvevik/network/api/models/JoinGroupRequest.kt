/*
 * Request body for joining a group by its invite link.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class JoinGroupRequest(
    @Json(name = "inviteLink") val inviteLink: String,
)

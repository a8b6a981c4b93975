/*
 * Response holding a group invite link string, null when the field is absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupRegenerateLinkResponse(
    @Json(name = "inviteLink") val inviteLink: String? = null
)

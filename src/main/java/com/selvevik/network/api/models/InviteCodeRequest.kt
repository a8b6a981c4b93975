/*
 * Request body carrying one invite code under the JSON key inviteCode.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class InviteCodeRequest(
    @Json(name = "inviteCode") val inviteCode: String,
)

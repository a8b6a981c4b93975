/*
 * Carries an access and refresh token pair with the user id, workspace id and validTill value.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field has a default, so the generated adapter rejects JSON missing any of them.
 */
@JsonClass(generateAdapter = true)
data class UserTokensPair(
    @Json(name = "accessToken")
    var accessToken: String,
    @Json(name = "refreshToken")
    var refreshToken: String,
    @Json(name = "userId")
    var userId: Long,
    @Json(name = "validTill")
    var validTill: Long,
    @Json(name = "workspaceId")
    var workspaceId: Long
)

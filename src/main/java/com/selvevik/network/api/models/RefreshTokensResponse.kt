/*
 * Token refresh reply: the user id, new access and refresh tokens, and a validTill value.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class RefreshTokensResponse(
    @Json(name = "userId") val userId: Long,
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "validTill") val validTill: Long
)

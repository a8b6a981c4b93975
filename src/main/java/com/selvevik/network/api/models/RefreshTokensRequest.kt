/*
 * Token refresh request body; clientVersion is optional and defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class RefreshTokensRequest(
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "clientVersion") val clientVersion: String? = null
)

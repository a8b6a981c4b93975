/*
 * Nests an AuthWay object beside a token string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class AuthWayWithToken(
    @Json(name = "authWay")
    val authWay: AuthWay,
    @Json(name = "token")
    val token: String,
)

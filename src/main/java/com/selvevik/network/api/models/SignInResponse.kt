/*
 * Reads the sign-in result, which has two required fields: an access token and the User it belongs
 * to.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInResponse(
    @Json(name = "accessToken") var accessToken: String,
    @Json(name = "user") var user: User
)

/*
 * Wraps an optional sign-in identifier together with an optional token; either may be absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInTypeWithToken(
    @Json(name = "signInType")
    var signInType: SignInTypeByUserId? = null,
    @Json(name = "token")
    var token: String? = null
)

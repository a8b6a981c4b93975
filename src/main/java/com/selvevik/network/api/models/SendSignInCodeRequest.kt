/*
 * JSON body asking for a sign-in code; authWay and hash are required, locale is optional.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendSignInCodeRequest(
    @Json(name = "authWay")
    val authWay: AuthWay,
    @Json(name = "hash")
    val hash: String,
    @Json(name = "locale")
    val locale: String? = null
)

/*
 * Moshi-mapped JSON body sending a code together with an AuthWay value and a hash.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VerifyCodeRequest(
    @Json(name = "authWay") val authWay: AuthWay,
    @Json(name = "hash") val hash: String,
    @Json(name = "code") val code: String
)

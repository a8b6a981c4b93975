/*
 * Moshi request body pairing a submitted code and a hash with an AuthWay value.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ConfirmCodeRequest(
    @Json(name = "code") val code: String,
    @Json(name = "hash") val hash: String,
    @Json(name = "authWay") val authWay: AuthWay
)

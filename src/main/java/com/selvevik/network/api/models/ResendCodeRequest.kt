/*
 * Request body with the AuthWay and hash to resend a code for; locale is optional.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ResendCodeRequest(
    @Json(name = "authWay") val authWay: AuthWay, @Json(name = "hash") val hash: String,
    @Json(name = "locale") val locale: String? = null
)

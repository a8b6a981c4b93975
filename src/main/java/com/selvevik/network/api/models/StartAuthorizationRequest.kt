/*
 * Request body that starts authorization, sending the auth way and hash, with optional locale and
 * device info.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class StartAuthorizationRequest(
    @Json(name = "authWay")
    val authWay: AuthWay,
    @Json(name = "hash")
    val hash: String,
    @Json(name = "locale")
    val locale: String? = null,
    @Json(name = "deviceInfo")
    val deviceInfo: String? = null
)

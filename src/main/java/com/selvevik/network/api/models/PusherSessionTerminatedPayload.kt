/*
 * Moshi-mapped payload with a required access token and a nullable fullSessionDelete flag, default
 * null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherSessionTerminatedPayload(
        @Json(name = "accessToken") val accessToken: String,
        @Json(name = "fullSessionDelete") val fullSessionDelete: Boolean? = null
)

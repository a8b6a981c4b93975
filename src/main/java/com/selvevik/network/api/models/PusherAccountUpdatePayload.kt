package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * The user object is required; a payload without it fails decoding.
 */
data class PusherAccountUpdatePayload(
    @Json(name = "user") val user: User
)

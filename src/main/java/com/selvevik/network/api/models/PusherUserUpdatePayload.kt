/*
 * Wraps a single required User under the JSON key user.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherUserUpdatePayload(
    @Json(name = "user") val user: User
)

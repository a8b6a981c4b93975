/*
 * Request body holding a username that may be null and defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsernameRequest(
    @Json(name = "username")
    var username: String? = null
)

/*
 * Username request body; @JsonClass makes Moshi generate its adapter at build time.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckUsernameRequest(
    @Json(name = "username") var username: String
)

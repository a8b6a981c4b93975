/*
 * Reads a single string user id, with a Moshi-generated adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FoundGlobalUserId(
    @Json(name = "userId") var userId: String
)

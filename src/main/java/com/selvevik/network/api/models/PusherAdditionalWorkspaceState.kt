package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON object keys are always strings, hence String map keys; all three fields are required.
 */
@JsonClass(generateAdapter = true)
data class PusherAdditionalWorkspaceState(
    @Json(name = "unreadsByGroup") var unreadsByGroup: @JvmSuppressWildcards Map<String, Long>,
    @Json(name = "userId") var userId: Long,
    @Json(name = "workspaceId") var workspaceId: Long
)

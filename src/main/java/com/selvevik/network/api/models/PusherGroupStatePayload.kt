package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * groupStates is nullable with a null default, so callers must handle its absence.
 */
data class PusherGroupStatePayload(
    @Json(name = "nextLastSeenTimestamp")
    val nextLastSeenTimestamp: Long,
    @Json(name = "groupStates")
    val groupStates: List<UserGroupStateView>? = null
)

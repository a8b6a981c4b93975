package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Refers to the group by id only, unlike payloads carrying Group.
 */
data class PusherGroupUpdatePinPayload (
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "pinned")
    val pinned: Boolean
)

/*
 * Response carrying group participants and an optional cursor string, each null when absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupParticipantResponse(
    @Json(name = "participants") val participants: List<GroupParticipant>? = null,
    @Json(name = "cursor") val cursor: String? = null
)

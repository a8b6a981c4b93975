/*
 * Moshi fills these properties from the JSON keys named in their @Json annotations.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Its fields match PusherPollStatisticsUpdatePayload exactly, so only the class type tells the two
 * apart, not their shape.
 */
data class PusherPollFinishedPayload(
        @Json(name = "id")
        val id: Long,
        @Json(name = "lastUpdated")
        val lastUpdated: Long,
        @Json(name = "pollStatistics")
        val pollStatistics: PollStatistics,
        @Json(name = "pollGroups")
        val pollGroups: List<PollGroup>,
        @Json(name = "originalGroup")
        val originalGroup: PollGroup
)

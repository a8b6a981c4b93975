/*
 * Moshi maps each @Json key in the JSON object onto the matching constructor property.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Shares its exact field set with PusherPollFinishedPayload, so only the type separates them, not
 * the shape.
 */
data class PusherPollStatisticsUpdatePayload(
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

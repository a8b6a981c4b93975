/*
 * Moshi fills these properties from the JSON keys named in their @Json annotations.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Carries the same fields as PusherPollFinishedPayload plus userOptions, a list of Long values
 * that the other poll payloads lack.
 */
data class PusherPollMyVotePayload(
    @Json(name = "id")
    val id: Long,
    @Json(name = "lastUpdated")
    val lastUpdated: Long,
    @Json(name = "pollStatistics")
    val pollStatistics: PollStatistics,
    @Json(name = "userOptions")
    val userOptions: List<Long>,
    @Json(name = "pollGroups")
    val pollGroups: List<PollGroup>,
    @Json(name = "originalGroup")
    val originalGroup: PollGroup
)

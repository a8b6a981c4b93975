/*
 * Describes a poll as Moshi reads it from JSON: its options with vote counts, its settings, the
 * groups it is posted in with the group it started in, per-option statistics and a status string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * status stays a plain String, so any status value decodes; compare it with Status.value when
 * checking ACTIVE or FINISHED.
 */
data class Poll(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "options") val options: List<PollOption>,
    @Json(name = "settings") val settings: PollSettings,
    @Json(name = "pollGroups") val pollGroups: List<PollGroup>,
    @Json(name = "originalGroup") val originalGroup: PollGroup,
    @Json(name = "status") val status: String, // ACTIVE, FINISHED
    @Json(name = "uniqueVotersCount") val uniqueVotersCount: Long,
    @Json(name = "lastUpdated") val lastUpdated: Long,
    @Json(name = "userOptions") val userOptions: List<Long>,
    @Json(name = "pollStatistics") val pollStatistics: PollStatistics,
    @Json(name = "countDownMillis")val countDownMillis: Long? = null
){
    @JsonClass(generateAdapter = false)
    enum class Status(val value: String) {
        @Json(name = "ACTIVE") ACTIVE("ACTIVE"),
        @Json(name = "FINISHED") FINISHED("FINISHED")
    }
}

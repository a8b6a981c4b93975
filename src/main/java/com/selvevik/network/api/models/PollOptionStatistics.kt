/*
 * Results for one option, matched to PollOption through optionId, with its vote total and a
 * whole-number percentage.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PollOptionStatistics(
    @Json(name = "optionId") val optionId: Long,
    @Json(name = "title") val title: String,
    @Json(name = "totalVotes") val totalVotes: Long,
    @Json(name = "percents") val percents: Int
)

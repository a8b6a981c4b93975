/*
 * Holds required poll vote totals: the count of distinct voters, per-option statistics and a
 * lastUpdated value.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PollStatistics(
    @Json(name = "uniqueVotersCount")
    val uniqueVotersCount: Long,
    @Json(name = "optionsStatistics")
    val optionsStatistics: List<PollOptionStatistics>,
    @Json(name = "lastUpdated")
    val lastUpdated: Long
)

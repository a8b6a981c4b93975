/*
 * Request body for a new poll; countDownMillis defaults to null, and Moshi leaves null fields out
 * of its output unless it is set to serialize nulls.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PollRequest(
    @Json(name = "title") val title: String,
    @Json(name = "options") val options: List<PollOptionRequest>,
    @Json(name = "settings") val settings: PollSettingsRequest,
    @Json(name = "countDownMillis") val countDownMillis: Long? = null
)

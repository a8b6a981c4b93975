/*
 * One poll choice with its id, title and current vote total.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PollOption(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "votesCount") val votesCount: Long
)

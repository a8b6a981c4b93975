/*
 * Option with an id, a title and a vote count; the generated adapter requires all three.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionDto(
    @Json(name = "id") var id: Long,
    @Json(name = "title") var title: String,
    @Json(name = "votesCount") var votesCount: Long
)

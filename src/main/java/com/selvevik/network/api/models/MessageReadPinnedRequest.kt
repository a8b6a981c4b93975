/*
 * Request body naming a pinned message by group, message and pin id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi codegen build this class's adapter.
 */
@JsonClass(generateAdapter = true)
data class MessageReadPinnedRequest(
  @Json(name = "groupId") var groupId: Long,
  @Json(name = "messageId") var messageId: Long,
  @Json(name = "pinId")var pinId: Long
)

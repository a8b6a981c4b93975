/*
 * Identifies a poll to finish by its message, group and poll ids.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class FinishPollRequest(
  @Json(name = "messageId") val messageId: Long,
  @Json(name = "groupId") val groupId: Long,
  @Json(name = "pollId") val pollId: Long,
)

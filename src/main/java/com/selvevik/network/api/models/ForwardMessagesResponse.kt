/*
 * Response body listing forwarded message ids, read from a JSON array of numbers.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForwardMessagesResponse(
  @Json(name = "forwardedMessageIds") var forwardedMessageIds: List<Long>,
)

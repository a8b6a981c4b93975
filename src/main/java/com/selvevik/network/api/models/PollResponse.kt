/*
 * Reply that pairs a decoded Poll with the id of the message holding it.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PollResponse(
    @Json(name = "messageId") val messageId: Long,
    @Json(name = "poll") val poll: Poll
)

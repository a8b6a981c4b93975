/*
 * Moshi request body that identifies a poll by poll, message and group ids, all required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GetPollRequest(
    @Json(name = "messageId")
    val messageId: Long,
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "pollId")
    val pollId: Long
)

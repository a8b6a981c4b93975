/*
 * Locates the vote to cancel by group, message and poll ids, all required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class CancelVoteRequest(
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "messageId")
    val messageId: Long,
    @Json(name = "pollId")
    val pollId: Long
)

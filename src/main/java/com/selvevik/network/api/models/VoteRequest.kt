/*
 * Request body for a poll vote; options lists the ids of the chosen options.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VoteRequest(
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "messageId")
    val messageId: Long,
    @Json(name = "pollId")
    val pollId: Long,
    @Json(name = "options")
    val options: List<Long>
)

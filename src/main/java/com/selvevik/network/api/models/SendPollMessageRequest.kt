/*
 * JSON body for sending a poll message built around a required PollRequest.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * The addressing, reply and client random id fields are optional and default to null.
 */
data class SendPollMessageRequest(
    @Json(name = "poll")
    val poll: PollRequest,
    @Json(name = "groupId")
    val groupId: Long? = null,
    @Json(name = "replyMsgId")
    val replyMsgId: Long? = null,
    @Json(name = "clientRandomId")
    val clientRandomId: Long? = null,
    @Json(name = "peerId")
    val peerId: Long? = null,
)

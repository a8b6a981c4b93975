/*
 * Request body for sending a video: only video is required, and every other field, including
 * message text and its entities, defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendVideoRequest(
    @Json(name = "video") val video: MessageMediaVideo,
    @Json(name = "groupId") val groupId: Long? = null,
    @Json(name = "replyMsgId") val replyMsgId: Long? = null,
    @Json(name = "clientRandomId") val clientRandomId: Long? = null,
    @Json(name = "peerId") val peerId: Long? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "entities") val entities: List<MessageEntity>? = null,
)

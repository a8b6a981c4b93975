/*
 * Moshi-mapped body for sending a voice message; only the voice payload is required, while group,
 * peer, reply target, client random id, caption text and entities default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendVoiceRequest(
    @Json(name = "voice") val voice: MessageMediaVoice,
    @Json(name = "groupId") val groupId: Long? = null,
    @Json(name = "replyMsgId") val replyMsgId: Long? = null,
    @Json(name = "clientRandomId") val clientRandomId: Long? = null,
    @Json(name = "peerId") val peerId: Long? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "entities") val entities: List<MessageEntity>? = null
)

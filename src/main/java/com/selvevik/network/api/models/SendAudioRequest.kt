/*
 * Request body for sending audio, where only the MessageMediaAudio payload is required and the
 * group or peer target, reply id, client random id, message text and entities all default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendAudioRequest(
    @Json(name = "audio")
    val audio: MessageMediaAudio,
    @Json(name = "groupId")
    val groupId: Long? = null,
    @Json(name = "replyMsgId")
    val replyMsgId: Long? = null,
    @Json(name = "clientRandomId")
    val clientRandomId: Long? = null,
    @Json(name = "peerId")
    val peerId: Long? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "entities")
    val entities: List<MessageEntity>? = null,
)

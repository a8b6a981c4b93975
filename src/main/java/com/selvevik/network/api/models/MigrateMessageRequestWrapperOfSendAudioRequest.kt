/*
 * Holds one audio message for migration as a JSON body, with Moshi taking each key from its
 * property's Json name.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter rejects input that lacks audio, creationTime, userId or workspaceId,
 * while absent optional keys become null.
 */
@JsonClass(generateAdapter = true)
data class MigrateMessageRequestWrapperOfSendAudioRequest (

    @Json(name = "audio") var audio: MessageMediaAudio,
    @Json(name = "creationTime") var creationTime: Long,
    @Json(name = "userId") var userId: Long,
    @Json(name = "workspaceId") var workspaceId: Long,

    @Json(name = "clientRandomId") var clientRandomId: Long? = null,
    @Json(name = "entities") var entities: List<MessageEntity>? = null,
    @Json(name = "groupId") var groupId: Long? = null,
    @Json(name = "message") var message: String? = null,
    @Json(name = "peerId") var peerId: Long? = null,
    @Json(name = "replyMsgId") var replyMsgId: Long? = null

)

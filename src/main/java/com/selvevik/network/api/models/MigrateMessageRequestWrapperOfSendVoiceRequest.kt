/*
 * Request body for a voice message, carrying its creation time, user, workspace and voice media,
 * with optional text, entities, group, peer, reply target and client random id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated Moshi adapter throws if parsed JSON lacks any of the four non-null fields that
 * have no default.
 */
@JsonClass(generateAdapter = true)
data class MigrateMessageRequestWrapperOfSendVoiceRequest (

    @Json(name = "creationTime")
    var creationTime: Long,

    @Json(name = "userId")
    var userId: Long,

    @Json(name = "voice")
    var voice: MessageMediaVoice,

    @Json(name = "workspaceId")
    var workspaceId: Long,

    @Json(name = "clientRandomId")
    var clientRandomId: Long? = null,

    @Json(name = "entities")
    var entities: List<MessageEntity>? = null,

    @Json(name = "groupId")
    var groupId: Long? = null,

    @Json(name = "message")
    var message: String? = null,

    @Json(name = "peerId")
    var peerId: Long? = null,

    @Json(name = "replyMsgId")
    var replyMsgId: Long? = null

)

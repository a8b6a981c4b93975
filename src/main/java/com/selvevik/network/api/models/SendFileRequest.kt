/*
 * Models a JSON request that sends a file attachment with optional caption text, formatting
 * entities, a reply id and target ids.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Only file is required; every other field defaults to null.
 */
data class SendFileRequest(
    @Json(name = "file")
    val file: MessageMediaFile,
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
    val entities: List<MessageEntity>? = null
)

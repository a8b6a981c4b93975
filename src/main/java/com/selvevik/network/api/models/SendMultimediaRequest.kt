/*
 * JSON body for sending a list of multimedia items, with an optional text message and its
 * entities.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Only multimedia is required; the target ids, reply id, client random id and text all default to
 * null.
 */
data class SendMultimediaRequest(
    @Json(name = "multimedia")
    val multimedia: List<MessageMultimedia>,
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

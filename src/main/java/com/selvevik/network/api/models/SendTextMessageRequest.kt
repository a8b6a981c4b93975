/*
 * Request body for sending a text message, serialized by Moshi under the annotated JSON keys.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Only message is required; the other six fields default to null.
 */
data class SendTextMessageRequest(
    @Json(name = "message") val message: String,
    @Json(name = "groupId") val groupId: Long? = null,
    @Json(name = "replyMsgId") val replyMsgId: Long? = null,
    @Json(name = "clientRandomId") val clientRandomId: Long? = null,
    @Json(name = "peerId") val peerId: Long? = null,
    @Json(name = "entities") val entities: List<MessageEntity>? = null,
    @Json(name = "selectedButton") val selectedButton: SelectedButton? = null,
)

/*
 * Request body for sending a bot message made of multimedia items, with optional caption text,
 * entities, buttons and a reply target; Moshi maps each property to its annotated JSON key.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BotSendMultimediaRequest(
    @Json(name = "clientRandomId")
    val clientRandomId: Long,
    @Json(name = "multimedia")
    val multimedia: List<MessageMultimedia>,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "entities")
    val entities: List<MessageEntity>? = null,
    @Json(name = "buttonsMarkup")
    val buttonsMarkup: ButtonsMarkupDto? = null,
    @Json(name = "replyMsgId")
    val replyMsgId: Long? = null
)

/*
 * Request body for sending a bot text message; unlike the phone variant, clientRandomId is
 * required here, and buttons and a reply id may be added.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BotSendTextMessageRequest(
    @Json(name = "message")
    val message: String,
    @Json(name = "clientRandomId")
    val clientRandomId: Long,
    @Json(name = "entities")
    val entities: List<MessageEntity>? = null,
    @Json(name = "buttonsMarkup")
    val buttonsMarkup: ButtonsMarkupDto? = null,
    @Json(name = "replyMsgId")
    val replyMsgId: Long? = null
)

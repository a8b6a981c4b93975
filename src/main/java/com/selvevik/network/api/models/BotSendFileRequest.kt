package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Only clientRandomId and file are required. The other fields default to null, and Moshi leaves
 * null values out of JSON unless serializeNulls is enabled.
 */
data class BotSendFileRequest(
    @Json(name = "clientRandomId")
    val clientRandomId: Long,

    /**
     * Файл
     */
    @Json(name = "file")
    val file: MessageMediaFile,

    /**
     * текст сообщения
     */
    @Json(name = "message")
    val message: String? = null,

    /**
     * Мета сообщения
     */
    @Json(name = "entities")
    val entities: List<MessageEntity>? = null,

    /**
     * Кнопки сообщения
     */
    @Json(name = "buttonsMarkup")
    val buttonsMarkup: ButtonsMarkupDto? = null,

    /**
     * id сообщения, на которое это ответ
     */
    @Json(name = "replyMsgId")
    val replyMsgId: Long? = null
)

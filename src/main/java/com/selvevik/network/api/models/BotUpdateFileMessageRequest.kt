/*
 * Request body for updating a bot file message: the file is required, while text, entities and
 * buttons are optional.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BotUpdateFileMessageRequest(
    @Json(name = "file")
    val file: MessageMediaFile,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "entities")
    val entities: List<MessageEntity>? = null,
    @Json(name = "buttonsMarkup")
    val buttonsMarkup: ButtonsMarkupDto? = null
)

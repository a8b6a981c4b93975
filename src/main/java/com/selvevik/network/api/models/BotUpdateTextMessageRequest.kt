/*
 * Request body carrying replacement text for a bot message, with optional formatting entities and
 * inline buttons.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BotUpdateTextMessageRequest(
    @Json(name = "message")
    val message: String,
    @Json(name = "entities")
    val entities: List<MessageEntity>? = null,
    @Json(name = "buttonsMarkup")
    val buttonsMarkup: ButtonsMarkupDto? = null
)

/*
 * Request body for updating a bot multimedia message; it mirrors the send request but has no
 * clientRandomId or reply id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BotUpdateMultimediaRequest(
    @Json(name = "multimedia")
    val multimedia: List<MessageMultimedia>,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "entities")
    val entities: List<MessageEntity>? = null,
    @Json(name = "buttonsMarkup")
    val buttonsMarkup: ButtonsMarkupDto? = null
)

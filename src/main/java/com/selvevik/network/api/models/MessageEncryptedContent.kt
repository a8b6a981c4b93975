/*
 * Moshi model for the message parts grouped as encrypted content, such as text, entities, media
 * and forward.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Every property defaults to null, so a missing key leaves that part unset.
 */
data class MessageEncryptedContent(
    @Json(name = "forward") val forward: MessageForward? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "entities") val entities: List<MessageEntity>? = null,
    @Json(name = "media") val media: MessageMedia? = null,
    @Json(name = "multimedia") val multimedia: List<MessageMultimedia>? = null
)

/*
 * Body for updating the image of an existing message, identified by messageId within groupId, with
 * optional message text and entities.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UpdateImageRequest(
    @Json(name = "messageId") val messageId: Long,
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "image") val image: MessageMediaImage,
    @Json(name = "message") val message: String? = null,
    @Json(name = "entities") val entities: List<MessageEntity>? = null
)

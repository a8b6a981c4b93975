/*
 * Request body pointing at one message in a group and carrying its multimedia list.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Message text and entities default to null, so callers can build a request from the ids and
 * multimedia alone.
 */
data class UpdateMultimediaRequest(
    @Json(name = "messageId") val messageId: Long,
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "multimedia") val multimedia: List<MessageMultimedia>,
    @Json(name = "message") val message: String? = null,
    @Json(name = "entities") val entities: List<MessageEntity>? = null,
)

package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Message and entities default to null, and Moshi leaves null fields out of the JSON unless nulls
 * are serialized.
 */
data class UpdateVideoRequest(
    /** Идентификатор сообщения, в котором будет обновлено видео */
    @Json(name = "messageId") val messageId: Long,
    /** Идентификатор группы, в которой находится сообщение */
    @Json(name = "groupId") val groupId: Long,
    /** Новый объект видео (медиа) */
    @Json(name = "video") val video: MessageMediaVideo,
    /** Обновленный текст сообщения */
    @Json(name = "message") val message: String? = null,
    /** Разметка обновленного текста сообщения */
    @Json(name = "entities") val entities: List<MessageEntity>? = null,
)

package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Голосовая заметка группы
 * @property groupId ID группы
 * @property messageId ID сообщения с голосовой заметкой
 * @property voice Медиа файл
 * @property createdAt Дата создания
 */
data class GroupVoice(
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "messageId")
    val messageId: Long,
    @Json(name = "voice")
    val voice: MessageMediaVoice,
    @Json(name = "createdAt")
    val createdAt: Long,
)

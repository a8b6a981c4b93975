package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Ответ на запрос голосовых заметок группы
 * @property content Список голосовых заметок
 * @property count Количество записей
 * @property total Общее количество записей
 * @property cursor Курсор для последующих запросов (nullable)
 */
data class GroupVoicesResponse(
    @Json(name = "content")
    val content: List<GroupVoice>,
    @Json(name = "count")
    val count: Int,
    @Json(name = "total")
    val total: Long,
    @Json(name = "cursor")
    val cursor: String? = null,
)

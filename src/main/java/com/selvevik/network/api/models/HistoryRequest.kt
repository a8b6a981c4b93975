package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Запрос истории группы
 * @property groupId ID группы
 * @property beforeId Загрузить сообщения до указанного id (nullable)
 * @property afterId Загрузить сообщения после указанного id (nullable)
 * @property limit Количество сообщений (nullable)
 */
data class HistoryRequest(
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "beforeId")
    val beforeId: Long? = null,
    @Json(name = "afterId")
    val afterId: Long? = null,
    @Json(name = "limit")
    val limit: Int? = null,
)

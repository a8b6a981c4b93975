package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Кнопка в inline сообщении
 * @property id ID кнопки
 * @property label Название кнопки
 * @property callbackMessage Сообщение для callback (nullable)
 * @property callbackData Данные для callback (nullable)
 */
data class InlineMessageButton(
    @Json(name = "id")
    val id: Long,
    @Json(name = "label")
    val label: String,
    @Json(name = "callbackMessage")
    val callbackMessage: String? = null,
    @Json(name = "callbackData")
    val callbackData: String? = null,
)

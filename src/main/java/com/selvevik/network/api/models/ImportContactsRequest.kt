package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Запрос импорта контактов
 * @property contacts Список контактов для импорта
 */
data class ImportContactsRequest(
    @Json(name = "contacts")
    val contacts: List<ImportContact>,
)

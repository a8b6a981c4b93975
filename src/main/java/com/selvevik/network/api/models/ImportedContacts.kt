package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Импортированные контакты
 * @property contacts Список контактов (nullable)
 */
data class ImportedContacts(
    @Json(name = "contacts")
    val contacts: List<Contact>? = null,
)

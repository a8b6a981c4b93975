package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Контакт для импорта
 * @property name Имя
 * @property phone Телефон (nullable)
 * @property userId ID пользователя (nullable)
 * @property avatarUrl URL аватара (nullable)
 * @property middleName Отчество (nullable)
 * @property lastname Фамилия (nullable)
 */
data class ImportContact(
    @Json(name = "name")
    val name: String,
    @Json(name = "phone")
    val phone: Long? = null,
    @Json(name = "userId")
    val userId: Long? = null,
    @Json(name = "avatarUrl")
    val avatarUrl: ResourceRef? = null,
    @Json(name = "middleName")
    val middleName: String? = null,
    @Json(name = "lastname")
    val lastname: String? = null,
)

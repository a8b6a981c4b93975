package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Запрос на обновление данных аккаунта
 * */
data class UpdateProfileRequest(
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "middleName") val middleName: String? = null,
    @Json(name = "description") val description: String? = null
)

package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Запрос на обновление 2FA кода
 * */
data class UpdateTFACodeRequest(
    @Json(name = "oldTFACode") val oldTFACode: String,
    @Json(name = "newTFACode") val newTFACode: String
)

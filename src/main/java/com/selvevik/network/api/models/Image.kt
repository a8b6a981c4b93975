package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Изображение с размерами
 * @property resource Ссылка на изображение
 * @property width Ширина изображения
 * @property height Высота изображения
 */
data class Image(
    @Json(name = "resource")
    val resource: ResourceRef,
    @Json(name = "width")
    val width: Int,
    @Json(name = "height")
    val height: Int,
)

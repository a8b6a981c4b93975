/*
 * Moshi model that maps the JSON "keys" array to propertyKeys, alongside an algorithm name and a
 * KeyRange.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class KeyType(
    @Json(name = "algorithm") val algorithm: String,
    @Json(name = "keys") val propertyKeys: List<String>,
    @Json(name = "currentRange") val currentRange: KeyRange
)

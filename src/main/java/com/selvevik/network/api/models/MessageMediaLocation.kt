/*
 * Shared location given as latitude and longitude doubles.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageMediaLocation(
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double,
)

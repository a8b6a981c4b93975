/*
 * Pair of Long bounds, start and end, read from JSON.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class KeyRange(
    @Json(name = "start") val start: Long,
    @Json(name = "end") val end: Long,
)

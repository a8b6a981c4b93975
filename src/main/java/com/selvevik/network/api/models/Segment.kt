/*
 * Pair of Int bounds, from and to; both required, without defaults.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class Segment(
    @Json(name = "from")
    val from: Int,
    @Json(name = "to")
    val to: Int,
)

/*
 * Request body naming the single user to block by their Long id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BlockRequest(
    @Json(name = "userId")
    val userId: Long
)

/*
 * Moshi model for a plain URL entity, holding only offset and length.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageEntityUrl(
        @Json(name = "offset") val offset: Int,
        @Json(name = "length") val length: Int
)

/*
 * Moshi model for an italic entity, holding only offset and length.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageEntityItalic(
        @Json(name = "offset") val offset: Int,
        @Json(name = "length") val length: Int
)

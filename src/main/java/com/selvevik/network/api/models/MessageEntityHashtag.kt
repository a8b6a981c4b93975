/*
 * Moshi model for a hashtag entity, holding only offset and length.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageEntityHashtag(
        @Json(name = "offset") val offset: Int,
        @Json(name = "length") val length: Int
)

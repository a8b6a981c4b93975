/*
 * Moshi model for a user mention: offset, length and the mentioned userId.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageEntityMention(
        @Json(name = "offset") val offset: Int,
        @Json(name = "length") val length: Int,
        @Json(name = "userId") val userId: Long
)

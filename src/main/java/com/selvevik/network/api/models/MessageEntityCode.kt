/*
 * Marks a code span by offset and length, with its language given as a string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageEntityCode(
    @Json(name = "offset") val offset: Int,
    @Json(name = "length") val length: Int,
    @Json(name = "language") val language: String
)

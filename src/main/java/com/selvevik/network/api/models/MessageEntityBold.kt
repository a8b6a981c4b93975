/*
 * Marks a bold span of message text by its start offset and length.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageEntityBold(
    @Json(name = "offset") val offset: Int,
    @Json(name = "length") val length: Int
)

/*
 * Moshi model for a formatted URL entity: offset, length and its url.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageEntityTextFormattedUrl(
        @Json(name = "offset") val offset: Int,
        @Json(name = "length") val length: Int,
        @Json(name = "url") val url: String
)

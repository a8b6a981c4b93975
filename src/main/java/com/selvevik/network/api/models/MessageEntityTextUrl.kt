/*
 * Moshi model for a text URL entity; disablePreview is nullable, so JSON without it still parses
 * and leaves it null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageEntityTextUrl(
        @Json(name = "offset") val offset: Int,
        @Json(name = "length") val length: Int,
        @Json(name = "url") val url: String,
        @Json(name = "disablePreview") val disablePreview: Boolean? = null
)

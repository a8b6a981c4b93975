/*
 * Moshi maps one page of FoundMessage hits and a cursor string to this record; both default to
 * null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class FoundMessagesResponse(
    @Json(name = "content") val content: List<FoundMessage>? = null,
    @Json(name = "cursor") val cursor: String? = null,
)

/*
 * Moshi maps a search hit to this pairing of a Message with its SearchMatch list.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class FoundMessage(
    @Json(name = "message") val message: Message,
    @Json(name = "matches") val matches: List<SearchMatch>
)

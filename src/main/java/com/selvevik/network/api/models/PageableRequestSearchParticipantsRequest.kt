/*
 * Pairs a SearchParticipantsRequest with optional cursor and limit; its fields are read-only vals.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PageableRequestSearchParticipantsRequest(
    @Json(name = "body") val body: SearchParticipantsRequest,
    @Json(name = "cursor") val cursor: String? = null,
    @Json(name = "limit") val limit: Int? = null
)

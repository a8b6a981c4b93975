/*
 * A mutable page of MessageMediaFile items plus a cursor, both null by default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class FoundGroupsFilesResponse(
    @Json(name = "content") var content: List<MessageMediaFile>? = null,
    @Json(name = "cursor") var cursor: String? = null
)

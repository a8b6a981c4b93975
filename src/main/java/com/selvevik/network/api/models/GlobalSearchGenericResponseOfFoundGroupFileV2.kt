/*
 * A generated Moshi adapter maps JSON "content" to a FoundGroupFileV2 list and "cursor" to a
 * string, and both mutable fields default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlobalSearchGenericResponseOfFoundGroupFileV2(
    @Json(name = "content")
    var content: List<FoundGroupFileV2>? = null,
    @Json(name = "cursor")
    var cursor: String? = null
)

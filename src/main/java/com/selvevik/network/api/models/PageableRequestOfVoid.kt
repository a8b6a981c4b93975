/*
 * Carries only cursor and limit, with no body; both default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageableRequestOfVoid(
    @Json(name = "cursor")
    var cursor: String? = null,

    @Json(name = "limit")
    var limit: Int? = null
)

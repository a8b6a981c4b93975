/*
 * Response body parsed by Moshi; its JSON "content" field is optional and defaults to null.
 */
package com.selvevik.network.encryption.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentResponse(
    @Json(name = "content") var content: String? = null
)

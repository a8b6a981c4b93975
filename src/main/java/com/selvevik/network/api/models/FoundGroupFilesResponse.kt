/*
 * Holds group files and a cursor string, each null when absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class FoundGroupFilesResponse(
    @Json(name = "content") val content: List<GroupFile>? = null,
    @Json(name = "cursor") val cursor: String? = null
)

/*
 * Carries a required limit and an optional beforeId, which defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VcsCallEntryRequest(
    @Json(name = "limit") val limit: Int,
    @Json(name = "beforeId") val beforeId: Long? = null
)

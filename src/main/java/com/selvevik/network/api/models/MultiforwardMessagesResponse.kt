/*
 * Moshi-mapped response with an optional list of group ids, null when absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MultiforwardMessagesResponse(

    @Json(name = "toGroupIds")
    val toGroupIds: List<Long>? = null
)

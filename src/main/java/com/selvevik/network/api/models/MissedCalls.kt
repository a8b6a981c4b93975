/*
 * Holds an optional count and an optional startedAtId, both null when absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MissedCalls(
    @Json(name = "count")
    val count: Long? = null,

    @Json(name = "startedAtId")
    val startedAtId: Long? = null,
)

package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Carries the full Group object rather than only a group id.
 */
data class PusherGroupUpdatePayload(
        @Json(name = "group")
        val group: Group
)

/*
 * Holds a single Long read from the JSON key nextEventStart.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherNextStartEventPayload(
    @Json(name = "nextEventStart")
    val nextEventStart: Long
)

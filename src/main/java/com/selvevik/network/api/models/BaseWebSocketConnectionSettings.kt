/*
 * Holds one required WebSocket endpoint string, read from the JSON key endpoint.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BaseWebSocketConnectionSettings(
    @Json(name = "endpoint")
    val endpoint: String
)

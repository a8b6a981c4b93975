/*
 * Holds the endpoint a WebSocket connection is opened against.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class WebSocketConnectionSettings(
    @Json(name = "endpoint")
    val endpoint: String
)

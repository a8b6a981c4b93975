/*
 * Push payload carrying a list of messages. The list is required but may be empty.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherMessagePayload(
    @Json(name = "messages") val messages: List<Message>,
)

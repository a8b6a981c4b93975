/*
 * Wraps the messages named by a delete JSON event as full Message objects.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherMessagesDeletePayload (
    @Json(name = "messages")
    val messages: List<Message>
)

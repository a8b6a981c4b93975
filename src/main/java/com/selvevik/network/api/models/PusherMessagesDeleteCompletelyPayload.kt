/*
 * Wraps the list of fully deleted messages that a JSON event sends.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherMessagesDeleteCompletelyPayload(
    @Json(name = "messages")
    val messages: List<DeletedMessage>
)

/*
 * Request body listing message ids under messageIds, the same shape as the delete request.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BotMessagesRequest(
    @Json(name = "messageIds")
    val messageIds: List<Long>
)

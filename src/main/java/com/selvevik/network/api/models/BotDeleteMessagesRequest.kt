/*
 * Request body listing the Long ids of messages to delete, under messageIds.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BotDeleteMessagesRequest(
    @Json(name = "messageIds")
    val messageIds: List<Long>
)

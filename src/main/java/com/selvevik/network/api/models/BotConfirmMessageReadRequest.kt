/*
 * Request body carrying one id, the last message to confirm as read.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BotConfirmMessageReadRequest(
    @Json(name = "lastMessageId")
    val lastMessageId: Long
)

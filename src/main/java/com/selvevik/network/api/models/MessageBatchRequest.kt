/*
 * Request body naming the source chat and globalspace, the target chat and the message ids to
 * move. Because messageIds is an Array, data class equality compares it by reference.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageBatchRequest(
    @Json(name = "toChatId") val toChatId: Long,
    @Json(name = "fromChatId") val fromChatId: Long,
    @Json(name = "fromGlobalspaceId") val fromGlobalspaceId: Long,
    @Json(name = "messageIds") val messageIds: Array<Long>,
)

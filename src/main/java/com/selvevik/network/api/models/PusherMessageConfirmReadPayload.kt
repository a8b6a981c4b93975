package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * userId is the reader; message, when present, is the chat's new last read message.
 */
data class PusherMessageConfirmReadPayload(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "messageId") val messageId: Long,
    @Json(name = "userId") val userId: Long,
    @Json(name = "messagePosition") val messagePosition: Long,
    @Json(name = "counter") val counter: Int,
    @Json(name = "message") val message: Message? = null,
)

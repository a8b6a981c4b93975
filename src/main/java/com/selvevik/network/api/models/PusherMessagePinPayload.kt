package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Keys are pin ids written as strings (JSON object keys).
 */
data class PusherMessagePinPayload(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "userId") val userId: Long,
    @Json(name = "pinIdToMessageMap") val pinIdToMessageMap: Map<String, Message>,
)

/*
 * Pairs a message id with its group id, serialized under identical JSON keys.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageRequest(
    @Json(name = "messageId") val messageId: Long,
    @Json(name = "groupId") val groupId: Long,
)

/*
 * Request body that edits an existing message, found by messageId within groupId, with optional
 * entities that default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UpdateTextMessageRequest(
    @Json(name = "messageId")
    val messageId: Long,
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "message")
    val message: String,
    @Json(name = "entities")
    val entities: List<MessageEntity>? = null
)

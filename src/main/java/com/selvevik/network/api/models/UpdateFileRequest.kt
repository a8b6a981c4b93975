/*
 * Request body that replaces the file attached to a message in a group, with optional text and
 * entities that default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UpdateFileRequest(
    @Json(name = "messageId")
    val messageId: Long,

    @Json(name = "groupId")
    val groupId: Long,

    @Json(name = "file")
    val file: MessageMediaFile,

    @Json(name = "message")
    val message: String? = null,

    @Json(name = "entities")
    val entities: List<MessageEntity>? = null
)

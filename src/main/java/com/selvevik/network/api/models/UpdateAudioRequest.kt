/*
 * Request body that replaces the audio of a message in a group, with optional caption text and
 * entities that default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class UpdateAudioRequest(
    @Json(name = "messageId")
    val messageId: Long,

    @Json(name = "groupId")
    val groupId: Long,

    @Json(name = "audio")
    val audio: MessageMediaAudio,

    @Json(name = "message")
    val message: String? = null,

    @Json(name = "entities")
    val entities: List<MessageEntity>? = null
)

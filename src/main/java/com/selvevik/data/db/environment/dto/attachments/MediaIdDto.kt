/*
 * Identifies a media attachment by chat, message and position in message.
 */
package com.selvevik.data.db.environment.dto.attachments

data class MediaIdDto(
    val chatId: Long,
    val messageId: Long,
    val positionInMessage: Long,
)

package com.selvevik.data.db.environment.dto.attachments

import com.selvevik.data.db.environment.dto.message.MessageDto

/**
 * message is null when no messages row has the file's internalMessageId.
 */
data class FileWithMessageDto(
    val file: FileDto,
    val message: MessageDto?,
)

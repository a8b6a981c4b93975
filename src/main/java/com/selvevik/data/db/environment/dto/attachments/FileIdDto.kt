package com.selvevik.data.db.environment.dto.attachments

data class FileIdDto(
    val chatId: Long,
    val messageId: Long,
)

package com.selvevik.data.db.environment.dto.attachments

data class GlobalPollIdDto(
    val pollId: Long,
    val chatId: Long,
)

package com.selvevik.data.chat.unread.messages.dto

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.RawMessageDto

/**
 * The server's read state of a chat: the last read message and the unread counter after it.
 */
data class ReadStateDto(
    val messageId: GlobalMessageIdDto,
    val messagePosition: Long,
    val counter: Int,
    val message: RawMessageDto,
)

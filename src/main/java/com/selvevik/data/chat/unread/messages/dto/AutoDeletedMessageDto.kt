package com.selvevik.data.chat.unread.messages.dto

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto

/**
 * A message the server deleted on its own when its lifetime ran out.
 */
data class AutoDeletedMessageDto(
    val message: GlobalMessageIdDto,
    val position: Long,
    val messageDate: Long,
    val senderId: Long,
)

package com.selvevik.data.chat.unread.messages.dto

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto

/**
 * A message that reached the chat but is not stored, e.g. one of a secret chat that cannot be
 * decrypted; it still counts in the chat's unread messages by its weight.
 */
data class NotSavedMessageDto(
    val chatStateId: Long,
    val globalMessageId: GlobalMessageIdDto,
    val messageSenderId: Long,
    val position: Long,
    val isMessageDeleted: Boolean,
    val unreadWeight: Int,
    val messageDate: Long,
)

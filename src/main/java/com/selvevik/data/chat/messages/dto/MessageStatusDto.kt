/*
 * Holds a message's internal id and status, plus a global id that may be null.
 */
package com.selvevik.data.chat.messages.dto

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto

data class MessageStatusDto(
        val internalId: Long,
        val globalId: GlobalMessageIdDto?,
        val status: MessageDto.Status
)

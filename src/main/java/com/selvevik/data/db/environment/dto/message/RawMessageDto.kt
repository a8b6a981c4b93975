/*
 * Holds one message's values as a plain immutable record; only globalId, senderId, date, position,
 * status and type must be passed, while the rest default to null or false.
 */
package com.selvevik.data.db.environment.dto.message

import com.selvevik.data.db.environment.dto.message.system.MessageSystemDto

data class RawMessageDto(
    val globalId: GlobalMessageIdDto,
    val senderId: Long,
    val date: Long,
    val position: Long,
    val status: MessageDto.Status,
    val type: MessageDto.Type,
    val replyMsgId: Long? = null,
    val editDate: Long? = null,
    val deleted: Boolean = false,
    val message: String? = null,
    val forward: MessageForwardDto? = null,
    val system: MessageSystemDto? = null,
    val loadingError: Boolean = false
)

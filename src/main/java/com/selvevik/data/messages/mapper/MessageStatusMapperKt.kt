/*
 * Collapses stored send states into domain statuses: both ready states still count as sending, and
 * SYNC means sent.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.domain.message.entity.MessageState

fun MessageDto.Status.toEntity(): MessageState.Status {
    return when (this) {
        MessageDto.Status.READY_TO_SEND,
        MessageDto.Status.READY_TO_UPLOAD_ATTACHMENT -> MessageState.Status.SENDING
        MessageDto.Status.SYNC -> MessageState.Status.SENT
        MessageDto.Status.FAILED -> MessageState.Status.FAILED
    }
}

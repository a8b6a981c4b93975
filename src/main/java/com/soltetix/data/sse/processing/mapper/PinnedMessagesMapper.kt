package com.soltetix.data.sse.processing.mapper

import com.selvevik.data.db.environment.dto.pin.PinMessageDto
import com.selvevik.network.api.models.PinMessageEntity

fun PinMessageEntity.toPinMessageDb(
    userId: Long
): PinMessageDto {
    return PinMessageDto(
        pinId = this.pinId,
        serverMessageId = this.messageId,
        chatId = this.groupId,
        userId = userId
    )
}

/*
 * Maps a stored message to an EmptyMessage that keeps the internal and global ids, chat state id,
 * creation date and position, and nothing else from the message.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.EmptyMessage

internal fun MessageDto.toEmptyMessage(): EmptyMessage {
    return EmptyMessage(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position
    )
}

/*
 * Maps a stored message to a LoadingErrorMessage carrying just its internal and global ids, chat
 * state id, creation date and position, the same field set EmptyMessage receives.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.LoadingErrorMessage

internal fun MessageDto.toLoadingErrorMessage(): LoadingErrorMessage {
    return LoadingErrorMessage(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position
    )
}

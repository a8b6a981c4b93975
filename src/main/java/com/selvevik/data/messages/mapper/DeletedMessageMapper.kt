/*
 * Builds a DeletedMessage from a stored message, keeping its ids, creation date and position and
 * adding who deleted it and when; the deletion time is passed in separately from the stored
 * creation date.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.DeletedMessage
import com.selvevik.domain.user.entity.User

internal fun MessageDto.toDeletedMessage(
    deleteInitiator: User,
    deletedDateInMillis: Long
): DeletedMessage {
    return DeletedMessage(
        internalId = InternalMessageId(internalId),
        globalId = globalId?.toEntity(),
        chatStateId = ChatStateId(chatStateId),
        createdDateInMillis = date,
        position = position,
        deletedDateInMillis = deletedDateInMillis,
        deleteInitiator = deleteInitiator
    )
}

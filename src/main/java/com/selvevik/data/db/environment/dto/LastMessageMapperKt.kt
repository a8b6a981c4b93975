/*
 * Builds the brief LastMessageDto from a full or raw message. It copies the position and the
 * sender and works out the unread weight for the given account.
 */
@file:JvmName("LastMessageMapperKt")

package com.selvevik.data.db.environment.dto

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.RawMessageDto

//
// Mappers
// -------------------------------------------
//

fun mapBriefLastMessage(message: MessageDto, accountId: Long) = LastMessageDto(
        globalId = message.globalId,
        internalId = if (message.internalId != 0L) message.internalId
        else null, // 0 means no internal id
        position = message.position,
        senderId = message.senderId,
        weightInUnread = message.getWeightInUnread(accountId)
)

/**
 * The global id is the only identifier passed here, so it must be non-null to pass
 * LastMessageDto's check.
 */
fun mapBriefLastMessage(message: RawMessageDto, accountId: Long) = LastMessageDto(
        globalId = message.globalId,
        position = message.position,
        senderId = message.senderId,
        weightInUnread = message.getWeightInUnread(accountId)
)

package com.selvevik.data.chat.unread.messages.mapper

import com.selvevik.data.chat.unread.messages.dto.AutoDeletedMessageDto
import com.selvevik.data.chat.unread.messages.dto.NotSavedMessageDto
import com.selvevik.data.db.environment.dto.LastMessageDto
import com.selvevik.data.db.environment.dto.message.MessageWeightInUnreadDto

fun NotSavedMessageDto.toMessageWeight() =
        MessageWeightInUnreadDto(chatStateId, position, weightInUnread)

fun NotSavedMessageDto.toLastMessage() =
        LastMessageDto(globalId, null, position, senderId, weightInUnread)

/**
 * An auto-deleted message keeps its position and sender but carries zero unread weight.
 */
fun AutoDeletedMessageDto.toLastMessage() =
        LastMessageDto(globalId, null, position, senderId, 0)

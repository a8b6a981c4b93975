/*
 * Converts not-saved and auto-deleted message records into unread-weight and last-message records,
 * leaving the second last-message field null.
 */
package com.selvevik.data.chat.unread.messages.mapper

import com.selvevik.data.chat.unread.messages.dto.AutoDeletedMessageDto
import com.selvevik.data.chat.unread.messages.dto.NotSavedMessageDto
import com.selvevik.data.db.environment.dto.LastMessageDto
import com.selvevik.data.db.environment.dto.message.MessageWeightInUnreadDto

fun NotSavedMessageDto.toMessageWeight() =
        MessageWeightInUnreadDto(chatStateId, position, unreadWeight)

fun NotSavedMessageDto.toLastMessage() =
        LastMessageDto(globalMessageId, null, position, messageSenderId, unreadWeight)

/**
 * An auto-deleted message becomes the last message with an unread weight of 0.
 */
fun AutoDeletedMessageDto.toLastMessage() =
        LastMessageDto(message, null, position, senderId, 0)

package com.soltetix.data.sse.processing.mapper

import com.selvevik.data.chat.unread.messages.dto.AutoDeletedMessageDto
import com.selvevik.data.chat.unread.messages.dto.NotSavedMessageDto
import com.selvevik.data.db.environment.dto.LastMessageDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.network.api.models.DeletedMessage
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.MessageSystem
import com.selvevik.network.api.models.MessageSystemCall
import com.selvevik.network.api.models.MessageSystemRename

fun DeletedMessage.toDto(): AutoDeletedMessageDto {
    return AutoDeletedMessageDto(
        message = GlobalMessageIdDto(chatId = this.groupId, messageInChatId = this.id),
        position = this.position,
        messageDate = this.date,
        senderId = this.senderId
    )
}

/**
 * @return [NotSavedMessageDto] object for [Message]
 */
fun Message.toNotSavedMessage(
    accountId: Long,
    chatStateId: Long
): NotSavedMessageDto {
    return NotSavedMessageDto(
        chatStateId = chatStateId,
        globalMessageId = GlobalMessageIdDto(chatId = this.groupId, messageInChatId = this.id),
        messageSenderId = this.senderId,
        position = this.position,
        isMessageDeleted = this.deleted,
        unreadWeight = this.getWeightInUnread(accountId = accountId),
        messageDate = this.date
    )
}

fun Message.toLastMessage(
    accountId: Long
): LastMessageDto {
    return LastMessageDto(
        globalId = GlobalMessageIdDto(chatId = this.groupId, messageInChatId = this.id),
        position = this.position,
        senderId = this.senderId,
        weightInUnread = this.getWeightInUnread(accountId)
    )
}

/**
 * Returns weight depending on message content
 *
 * - 0 means that this message doesn't count into unread
 * - 1 means that this message counts into unread
 */
private fun Message.getWeightInUnread(accountId: Long): Int {
    return when {
        this.deleted -> 0
        this.system != null -> this.system!!.getWeightInUnread(accountId)
        else -> 1
    }
}

private fun MessageSystem.getWeightInUnread(accountId: Long): Int {
    val shouldBeCountedAsUnread: Boolean = when {
        this.groupRename != null -> {
            val messageSystemRename: MessageSystemRename = this.groupRename!!
            val isJoinMessage: Boolean = messageSystemRename.userId?.equals(accountId) == true
            isJoinMessage.not()
        }
        this.groupCall != null -> {
            val messageSystemCall: MessageSystemCall = this.groupCall!!
            val isCallInitiator: Boolean = messageSystemCall.callInitiatorId == accountId
            isCallInitiator.not()
        }
        else -> false
    }
    return if (shouldBeCountedAsUnread) 1 else 0
}

/*
 * Lookup helpers that resolve ids against lists already in memory: users by id, and referenced
 * messages either by global id or by chat state and in-chat id.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.ReferencedMessage
import com.selvevik.domain.user.entity.User

fun GlobalMessageIdDto.toEntity(): GlobalMessageId = GlobalMessageId(
    chatId,
    messageInChatId
)

fun List<User>.requireUser(userId: Long): User = find { it.id.value == userId }!!

/**
 * Fails with IllegalStateException unless the match count equals the id count, so ids [5, 5] with
 * one user 5 fail, giving 1 against 2.
 */
fun List<User>.requireUsers(userIds: List<Long>): List<User> = filter { userIds.contains(it.id.value) }.apply { check(size == userIds.size) }

fun List<Message>.getReferencedMessage(messageId: GlobalMessageId): ReferencedMessage {
    return when (val message = firstOrNull { it.globalId == messageId }) {
        null -> ReferencedMessage.Skipped
        else -> ReferencedMessage.Loaded(message)
    }
}

fun List<Message>.getReferencedMessage(chatStateId: Long, messageInChatId: Long): ReferencedMessage {
    // A message whose globalId is null never matches here.
    return when (val message = firstOrNull { it.chatStateId.value == chatStateId && it.globalId?.messageIdInChat == messageInChatId }) {
        null -> ReferencedMessage.Skipped
        else -> ReferencedMessage.Loaded(message)
    }
}

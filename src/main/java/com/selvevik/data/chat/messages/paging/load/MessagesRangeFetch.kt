/*
 * Fetches the stored messages around one global message. It asks the message loader for a position
 * range, caps that range at the last known position, then reads those positions from the database.
 */
package com.selvevik.data.chat.messages.paging.load

import com.selvevik.data.db.environment.dto.message.MessagesRangeDto
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.GlobalMessageId

internal suspend fun fetchMessagesRange(
    loader: MessagesPageLoader,
    chatId: ChatId,
    globalMessageId: Long
): MessagesRangeDto {
    val messageLoader = loader.messageLoader
    val chatStateId = loader.chatStateId
    val id = GlobalMessageId(chatId.value, globalMessageId)
    val canBeOutdated = loader.chatsPicker.pickMessagesCanBeOutdated(chatStateId)
    // canBeOutdated comes from the chats picker for this chat state; 30 and 30 are passed as the
    // counts around the target.
    var range = messageLoader.loadMessagesAround(chatStateId, id, canBeOutdated, 30, 30)

    // Never read past the last known message position
    loader.fetchSpec.getLastMessagePosition()?.let {
        // Only the upper end is capped: 100..160 with last position 140 becomes 100..140.
        range = LongRange(range.first, range.last.coerceAtMost(it))
    }

    return loader.messagesDBSource.getMessagesByPositionsRange(
        chatStateId = loader.chatStateId.value,
        positions = range
    )
}

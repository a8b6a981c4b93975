/*
 * For one loaded message, fetches its attached users and every message it points to through a pin,
 * an unpin or a reply, each only when absent from the given global ids.
 */
package com.selvevik.data.messages

import com.selvevik.data.messages.dto.SavingLoadedMessageDto
import com.selvevik.network.api.models.Message

internal suspend fun MessagesSaverImpl.loadMessageCrossReferences(
    message: Message,
    globalMessageIds: Set<Long>,
    chatId: Long,
    chatStateId: Long,
    loadedMessage: SavingLoadedMessageDto,
) {
    loadAttachedUsersForMessage(message)
    // These checks are independent, so one message can trigger several loads, each carrying the
    // loaded message's canBeOutdated flag.
    message.system?.messagePin?.also {
        loadIfAbsentMessage(
            globalMessageIds,
            chatId,
            it.messageId,
            chatStateId,
            loadedMessage.canBeOutdated
        )
    }
    message.system?.messageUnpin?.also {
        loadIfAbsentMessage(
            globalMessageIds,
            chatId,
            it.messageId,
            chatStateId,
            loadedMessage.canBeOutdated
        )
    }
    message.replyMsgId?.also {
        loadIfAbsentMessage(
            globalMessageIds,
            chatId,
            it,
            chatStateId,
            loadedMessage.canBeOutdated
        )
    }
}

/*
 * Marks a message read in the local unread tracking, then confirms the read to the server by chat
 * id and in-chat message id, ignoring only a MessageDoesNotExistException.
 */
package com.selvevik.data.chat.messages

import com.selvevik.common.exception.MessageDoesNotExistException
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.network.api.models.ConfirmMessageReadRequest

@Suppress("FunctionName")
internal suspend fun ChatMessagesRepositoryImplConfirmReadMessage2(
    repository: ChatMessagesRepositoryImpl,
    newSeenGlobalMessageId: GlobalMessageIdDto,
    message: MessageDto,
) {
    // Runs before the request, so the local state stays updated even when the request below
    // throws.
    repository.unreadMessagesManager
        .onMessageConfirmRead(newSeenGlobalMessageId, message.position)
    try {
        repository.messagesControllerApi
            .confirmMessageRead(
                ConfirmMessageReadRequest(
                    newSeenGlobalMessageId.chatId,
                    newSeenGlobalMessageId.messageInChatId,
                ),
            )
    } catch (_: MessageDoesNotExistException) {
        // The message no longer exists, so there is nothing to confirm.
    }
}

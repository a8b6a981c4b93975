/*
 * Streaming counterpart of the one-shot lookup: invoking it returns the repository's flow for one
 * user message, found by internal id, unchanged.
 */
package com.selvevik.domain.chat.messages.usecase

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.UserMessage
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetUserMessageUseCase(private val repository: ChatMessagesRepository) {

    /**
     * Not suspending, so callers get the flow at once and see values only when they collect it.
     */
    operator fun invoke(messageId: InternalMessageId): Flow<UserMessage> {
        return repository.getUserMessage(messageId)
    }
}

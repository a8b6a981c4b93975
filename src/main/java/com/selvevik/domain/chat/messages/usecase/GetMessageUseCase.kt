/*
 * Returns the repository's flow for one message by internal id, the same call that
 * CanGoToMessageUseCase reads with first().
 */
package com.selvevik.domain.chat.messages.usecase

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.Message

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetMessageUseCase(
    private val repository: ChatMessagesRepository
) {
    operator fun invoke(messageId: InternalMessageId): Flow<Message> {
        return repository.getMessage(messageId)
    }
}

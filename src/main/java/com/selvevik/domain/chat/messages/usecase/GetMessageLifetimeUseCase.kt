/*
 * Exposes the repository's flow of lifetime values for one message, keyed by internal id, with no
 * transformation.
 */
package com.selvevik.domain.chat.messages.usecase

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.entity.MessageLifetime
import com.selvevik.domain.common.entity.InternalMessageId

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetMessageLifetimeUseCase(
    private val repository: ChatMessagesRepository
) {
    operator fun invoke(messageId: InternalMessageId): Flow<MessageLifetime> {
        return repository.getMessageLifetime(messageId)
    }
}

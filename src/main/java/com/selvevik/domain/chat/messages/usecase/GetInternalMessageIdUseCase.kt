/*
 * Resolves a global message id to a referenced message id through the repository, either scoped to
 * a given chat state or without one.
 */
package com.selvevik.domain.chat.messages.usecase

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.ReferencedMessageId

import toothpick.InjectConstructor

@InjectConstructor
class GetInternalMessageIdUseCase(
    private val repository: ChatMessagesRepository
) {
    suspend operator fun invoke(
        globalMessageId: GlobalMessageId,
        chatStateId: ChatStateId
    ): ReferencedMessageId {
        return repository.getInternalMessageId(
            globalMessageId = globalMessageId,
            chatStateId = chatStateId
        )
    }

    /**
     * This is the same lookup with no chat state, so resolution rests on the global id alone
     * within the repository.
     */
    suspend operator fun invoke(
        globalMessageId: GlobalMessageId
    ): ReferencedMessageId {
        return repository.getInternalMessageId(
            globalMessageId = globalMessageId
        )
    }
}

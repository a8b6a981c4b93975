/*
 * Reads a message's pinned state once from the pinned-messages repository. The lookup is keyed by
 * global id, not internal id, and returns a single value rather than a flow.
 */
package com.selvevik.domain.chat.messages.usecase

import com.selvevik.domain.chat.messages.PinnedMessagesRepository
import com.selvevik.domain.chat.messages.entity.MessagePinnedState
import com.selvevik.domain.common.entity.GlobalMessageId

import toothpick.InjectConstructor

@InjectConstructor
class GetMessagePinnedStateUseCase(
    private val repository: PinnedMessagesRepository
) {
    suspend operator fun invoke(messageId: GlobalMessageId): MessagePinnedState {
        return repository.getMessagePinnedState(messageId)
    }
}

package com.selvevik.domain.chat.messages.usecase

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.UserMessage
import toothpick.InjectConstructor

@InjectConstructor
class GetUserMessageOnceUseCase(private val repository: ChatMessagesRepository) {

    /**
     * One-shot read instead of a stream; throws when the repository has no user message for this
     * id.
     */
    suspend operator fun invoke(messageId: InternalMessageId): UserMessage {
        return repository.getUserMessageOnce(messageId)
    }

    /**
     * Batch form; no per-id nulls in the result, so it need not line up with the input by
     * position.
     */
    suspend operator fun invoke(messages: List<InternalMessageId>): List<UserMessage> {
        return repository.getUserMessagesOnce(messages)
    }
}

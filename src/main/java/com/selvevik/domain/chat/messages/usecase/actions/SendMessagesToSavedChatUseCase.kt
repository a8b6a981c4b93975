/*
 * Forwards a set of messages from one chat into the saved chat by passing both arguments straight
 * to the messages repository.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import toothpick.InjectConstructor

@InjectConstructor
class SendMessagesToSavedChatUseCase(
    private val repository: ChatMessagesRepository
) {

    /**
     * Ids arrive as a Set, so duplicates cannot reach the repository; an empty set is passed on
     * without a check.
     */
    suspend operator fun invoke(fromChat: ChatStateId, messages: Set<InternalMessageId>) {
        repository.sendMessagesToSavedChat(fromChat, messages)
    }
}

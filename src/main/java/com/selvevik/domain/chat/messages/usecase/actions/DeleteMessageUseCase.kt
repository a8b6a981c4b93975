/*
 * Deletes one user message from a chat after a permission check, wrapping its internal id in a
 * one-element set so the repository's bulk delete can take it.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteMessageUseCase
import com.selvevik.domain.message.entity.UserMessage
import toothpick.InjectConstructor

@InjectConstructor
class DeleteMessageUseCase(
    private val repository: ChatMessagesRepository,
    private val canDeleteMessageUseCase: CanDeleteMessageUseCase,
) {
    suspend operator fun invoke(chat: Chat, message: UserMessage) {
        // A denied delete throws IllegalStateException here, so the repository is never called.
        check(canDeleteMessageUseCase(chat, message))
        repository.deleteMessages(setOf(message.internalId))
    }
}

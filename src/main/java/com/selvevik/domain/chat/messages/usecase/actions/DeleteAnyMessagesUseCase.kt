/*
 * Deletes a set of messages in a chat state, whoever wrote them. It first checks that the rules
 * allow deleting both other people's messages and one's own in that chat.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteMyMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteNotMyMessageUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class DeleteAnyMessagesUseCase(
    private val repository: ChatMessagesRepository,
    private val canDeleteNotMyMessageUseCase: CanDeleteNotMyMessageUseCase,
    private val canDeleteMyMessageUseCase: CanDeleteMyMessageUseCase
) {

    suspend operator fun invoke(chatStateId: ChatStateId, messages: Set<InternalMessageId>) {
        // Each rule flow is read once with first(). If either yields false, check throws
        // IllegalStateException and the repository is never called, so nothing is deleted.
        check(canDeleteNotMyMessageUseCase(chatStateId).first())
        check(canDeleteMyMessageUseCase(chatStateId).first())
        // An empty set still reaches the repository once both checks pass.
        repository.deleteMessages(messages)
    }
}

/*
 * Deletes a set of messages in a chat state, allowed or refused as a whole by a permission rule
 * that is exposed as a flow.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteMyMessageUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class DeleteMyMessagesUseCase(
    private val repository: ChatMessagesRepository,
    private val canDeleteMyMessageUseCase: CanDeleteMyMessageUseCase,
) {
    suspend operator fun invoke(chatStateId: ChatStateId, messages: Set<InternalMessageId>) {
        // first() suspends until the rule emits and then uses that value; the rule sees only
        // chatStateId, so one answer covers every id, and false throws IllegalStateException
        // before deleting.
        check(canDeleteMyMessageUseCase(chatStateId).first())
        repository.deleteMessages(messages)
    }
}

/*
 * Replaces the text of one message after a rule checks that it may be edited, then passes the chat
 * state, the id and the new text to the repository.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.usecase.rules.CanEditMessageUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageText
import toothpick.InjectConstructor

@InjectConstructor
class EditMessageUseCase(
    private val repository: ChatMessagesRepository,
    private val canEditMessageUseCase: CanEditMessageUseCase,
) {
    suspend operator fun invoke(chatStateId: ChatStateId, id: InternalMessageId, newText: MessageText) {
        // The rule is asked about the message id alone; a false result throws
        // IllegalStateException and no edit is sent.
        check(canEditMessageUseCase(id))
        repository.editMessages(chatStateId = chatStateId, id = id, newText = newText)
    }
}

/*
 * Resends a message by handing its internal message id directly to the chat messages repository,
 * with no check here.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.InternalMessageId
import toothpick.InjectConstructor

@InjectConstructor
class ResendMessageUseCase(
    private val repository: ChatMessagesRepository,
) {
    suspend operator fun invoke(internalMessageId: InternalMessageId) {
        repository.resendMessage(internalMessageId)
    }
}

/*
 * Resends a voice message by handing its internal message id directly to the chat messages
 * repository, with no check.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.InternalMessageId
import toothpick.InjectConstructor

@InjectConstructor
class ResendVoiceUseCase(private val repository: ChatMessagesRepository) {
    suspend operator fun invoke(messageId: InternalMessageId) {
        repository.resendVoice(messageId)
    }
}

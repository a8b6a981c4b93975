/*
 * Cancels a voice upload; unlike the file and media variants, it is keyed by the internal message
 * id, which it passes to the message repository.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.InternalMessageId
import toothpick.InjectConstructor

@InjectConstructor
class CancelVoiceUploadingUseCase(private val repository: ChatMessagesRepository) {

    suspend operator fun invoke(messageId: InternalMessageId) {
        repository.cancelVoiceUploading(messageId)
    }
}

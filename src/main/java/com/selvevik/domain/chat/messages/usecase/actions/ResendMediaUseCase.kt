/*
 * Resends media by handing its internal media id directly to the chat messages repository, with no
 * check here.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.InternalMediaId
import toothpick.InjectConstructor

@InjectConstructor
class ResendMediaUseCase(private val repository: ChatMessagesRepository) {
    suspend operator fun invoke(mediaId: InternalMediaId) {
        repository.resendMedia(mediaId)
    }
}

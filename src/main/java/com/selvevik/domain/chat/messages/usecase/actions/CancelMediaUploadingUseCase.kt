/*
 * Cancels the upload of one media item, given by its internal media id, by forwarding to the
 * message repository; it suspends until that call returns.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.InternalMediaId
import toothpick.InjectConstructor

@InjectConstructor
class CancelMediaUploadingUseCase(private val repository: ChatMessagesRepository) {

    suspend operator fun invoke(mediaId: InternalMediaId) {
        repository.cancelMediaUploading(mediaId)
    }
}

/*
 * Cancels the upload of one file, given by its internal file id; the suspending call forwards to
 * the message repository and returns nothing.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.InternalFileId
import toothpick.InjectConstructor

@InjectConstructor
class CancelFileUploadingUseCase(private val repository: ChatMessagesRepository) {

    suspend operator fun invoke(fileId: InternalFileId) {
        repository.cancelFileUploading(fileId)
    }
}

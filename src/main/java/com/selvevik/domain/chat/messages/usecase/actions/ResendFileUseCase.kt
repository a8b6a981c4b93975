/*
 * Resends a file by handing its internal file id directly to the chat messages repository, with no
 * check here.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.common.entity.InternalFileId
import toothpick.InjectConstructor

@InjectConstructor
class ResendFileUseCase(private val repository: ChatMessagesRepository) {
    suspend operator fun invoke(fileId: InternalFileId) {
        repository.resendFile(fileId)
    }
}

/*
 * Detaches a file from a chat state by unwrapping the AttachedFileId to its raw value before
 * calling the repository.
 */
package com.selvevik.domain.chat.messages.usecase

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.entity.AttachedFileId
import com.selvevik.domain.common.entity.ChatStateId

import toothpick.InjectConstructor

@InjectConstructor
class DetachFileUseCase(
    private val repository: ChatMessagesRepository
) {
    suspend operator fun invoke(chatStateId: ChatStateId, fileId: AttachedFileId) {
        repository.detachFile(chatStateId, fileId.value)
    }
}

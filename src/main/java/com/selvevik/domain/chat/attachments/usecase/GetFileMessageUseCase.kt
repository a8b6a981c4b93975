/*
 * Wraps ChatAttachmentsRepository.getFileMessage as an injectable callable that returns the
 * repository's flow for the message carrying the given internal file id, unchanged.
 */
package com.selvevik.domain.chat.attachments.usecase

import com.selvevik.domain.chat.attachments.ChatAttachmentsRepository
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.message.entity.Message

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetFileMessageUseCase(
    private val repository: ChatAttachmentsRepository
) {

    operator fun invoke(fileId: InternalFileId): Flow<Message> {
        return repository.getFileMessage(fileId)
    }

}

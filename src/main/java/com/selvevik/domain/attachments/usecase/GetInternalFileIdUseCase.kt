/*
 * Maps a global file id to an internal file id by delegating to the attachment repository, either
 * scoped to a chat or without one.
 */
package com.selvevik.domain.attachments.usecase

import com.selvevik.domain.attachments.AttachmentRepository
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalFileId
import com.selvevik.domain.common.entity.InternalFileId
import toothpick.InjectConstructor

@InjectConstructor
class GetInternalFileIdUseCase(
    private val repository: AttachmentRepository
) {
    /**
     * Passes the chat state id along so the lookup runs in that chat's context.
     */
    suspend operator fun invoke(
        id: GlobalFileId,
        chatStateId: ChatStateId
    ): InternalFileId {
        return repository.getInternalFileId(id, chatStateId)
    }

    /**
     * Without a chat state id, the repository's one-argument lookup is used instead.
     */
    suspend operator fun invoke(
        id: GlobalFileId
    ): InternalFileId {
        return repository.getInternalFileId(id)
    }
}

/*
 * Maps a global media id to an internal media id through the attachment repository, with or
 * without a chat scope.
 */
package com.selvevik.domain.attachments.usecase

import com.selvevik.domain.attachments.AttachmentRepository
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMediaId
import com.selvevik.domain.common.entity.InternalMediaId
import toothpick.InjectConstructor

@InjectConstructor
class GetInternalMediaIdUseCase(
    private val repository: AttachmentRepository
) {
    /**
     * Hands the chat state id to the repository so the lookup is made in that chat.
     */
    suspend operator fun invoke(
        id: GlobalMediaId,
        chatStateId: ChatStateId
    ): InternalMediaId {
        return repository.getInternalMediaId(id, chatStateId)
    }

    /**
     * Without a chat, the repository's single-argument lookup resolves the id.
     */
    suspend operator fun invoke(
        id: GlobalMediaId
    ): InternalMediaId {
        return repository.getInternalMediaId(id)
    }
}

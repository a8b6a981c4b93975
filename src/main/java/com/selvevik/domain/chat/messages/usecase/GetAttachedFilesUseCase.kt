/*
 * Returns the repository's flow of files attached to a chat state as it is. It neither suspends
 * nor transforms anything, so filtering belongs to the repository or the collector.
 */
package com.selvevik.domain.chat.messages.usecase

import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.entity.AttachedFile
import com.selvevik.domain.common.entity.ChatStateId

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetAttachedFilesUseCase(
    private val repository: ChatMessagesRepository
) {
    operator fun invoke(chatStateId: ChatStateId): Flow<List<AttachedFile>> {
        return repository.getAttachedFiles(chatStateId)
    }
}

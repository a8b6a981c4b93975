/*
 * Suspends until the repository syncs the chat with this chat id, then returns its SyncChatResult
 * unchanged.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.SyncChatResult
import com.selvevik.domain.common.entity.ChatId
import toothpick.InjectConstructor

@InjectConstructor
class SyncChatUseCase(private val repository: ChatStateRepository) {

    suspend operator fun invoke(id: ChatId): SyncChatResult {
        return repository.syncChat(id)
    }
}

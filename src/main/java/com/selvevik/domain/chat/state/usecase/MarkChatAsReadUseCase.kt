/*
 * Suspends while the repository marks the chat with this state id as read; nothing is caught here.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class MarkChatAsReadUseCase(private val repository: ChatStateRepository) {

    suspend operator fun invoke(chatStateId: ChatStateId) {
        repository.markChatAsRead(chatStateId)
    }
}

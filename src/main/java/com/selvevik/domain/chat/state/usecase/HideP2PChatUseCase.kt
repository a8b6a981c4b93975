/*
 * Suspends while the repository hides the P2P chat with the given chat state id; repository
 * exceptions reach the caller.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class HideP2PChatUseCase(private val repository: ChatStateRepository) {

    suspend operator fun invoke(chatStateId: ChatStateId) {
        repository.hideP2PChat(chatStateId)
    }
}

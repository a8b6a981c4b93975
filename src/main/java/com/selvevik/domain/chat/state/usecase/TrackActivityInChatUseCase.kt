/*
 * Suspends while the repository records activity in the chat with the given state id; the call
 * returns nothing.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class TrackActivityInChatUseCase(private val repository: ChatStateRepository) {

    suspend operator fun invoke(chatStateId: ChatStateId) {
        repository.trackActivityInChat(chatStateId)
    }
}

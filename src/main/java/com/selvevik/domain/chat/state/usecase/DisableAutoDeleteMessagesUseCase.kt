/*
 * Turns off automatic message deletion for one chat state by delegating straight to
 * ChatStateRepository; nothing is returned to the caller.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class DisableAutoDeleteMessagesUseCase(
    private val repository: ChatStateRepository
) {

    suspend operator fun invoke(chatStateId: ChatStateId) {
        repository.disableAutoDeleteMessages(chatStateId)
    }
}

/*
 * Turns on automatic message deletion for one chat state, passing the given Duration to
 * ChatStateRepository unchanged; nothing is returned to the caller.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.common.Duration
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class EnableAutoDeleteMessagesUseCase(
    private val repository: ChatStateRepository
) {

    suspend operator fun invoke(chatStateId: ChatStateId, duration: Duration) {
        repository.enableAutoDeleteMessages(chatStateId, duration)
    }
}

/*
 * Streams the chat state shared with one opponent user by delegating to the repository.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.UserId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetP2PChatStateUseCase(private val repository: ChatStateRepository) {

    /**
     * The element type is nullable, so collectors must handle null emissions.
     */
    operator fun invoke(opponentId: UserId): Flow<ChatState?> {
        return repository.getP2PChatState(opponentId)
    }
}

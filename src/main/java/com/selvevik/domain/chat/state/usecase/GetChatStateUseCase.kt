/*
 * Exposes one chat state as a Flow by handing the lookup to the repository, adding no filtering or
 * mapping here.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetChatStateUseCase(private val repository: ChatStateRepository) {

    operator fun invoke(id: ChatStateId): Flow<ChatState> {
        return repository.getChatState(id)
    }

    /**
     * Same result type as the ChatStateId overload, but looked up by ChatId.
     */
    operator fun invoke(chatId: ChatId): Flow<ChatState> {
        return repository.getChatState(chatId)
    }
}

package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class GetChatUseCase(private val getChatStateUseCase: GetChatStateUseCase) {

    operator fun invoke(id: ChatStateId): Flow<Chat> {
        // distinctUntilChanged drops consecutive equal chats, so state updates leaving chat
        // unchanged emit nothing.
        return getChatStateUseCase(id)
            .map { it.chat }
            .distinctUntilChanged()
    }
}

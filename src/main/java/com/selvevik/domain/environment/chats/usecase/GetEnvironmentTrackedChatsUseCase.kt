package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class GetEnvironmentTrackedChatsUseCase(
    private val repository: EnvironmentChatsRepository
) {
    operator fun invoke(): Flow<List<ChatState>> {
        return repository
            .trackedChats
            .map { chats ->
                // удаляем пустые p2p
                chats.filterNot {
                    // A P2P chat is dropped when hidden or when both message fields are null, so a
                    // chat whose history was cleared stays.
                    val chat = it.chat
                    chat is P2P && (chat.hidden || it.lastMessage == null && it.lastMessageBeforeClearHistory == null)
                }
            }
    }
}

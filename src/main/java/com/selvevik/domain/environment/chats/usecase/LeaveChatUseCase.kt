/*
 * Leaves the chat with the given ChatId by suspending on the repository's leaveChat; no result is
 * returned to the caller.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import toothpick.InjectConstructor

@InjectConstructor
class LeaveChatUseCase(
    private val repository: EnvironmentChatsRepository,
) {
    suspend operator fun invoke(chatId: ChatId) {
        repository.leaveChat(chatId)
    }
}

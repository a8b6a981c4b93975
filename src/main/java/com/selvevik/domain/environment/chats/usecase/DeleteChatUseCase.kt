/*
 * Deletes a chat through the environment chat repository, addressed either by its chat id or by
 * its chat state id.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository

import toothpick.InjectConstructor

@InjectConstructor
class DeleteChatUseCase(private val repository: EnvironmentChatsRepository) {
    /**
     * Both overloads only delegate, and each returns whatever the matching repository overload
     * returns.
     */
    suspend operator fun invoke(chatId: ChatId) = repository.deleteChat(chatId = chatId)

    suspend operator fun invoke(chatStateId: ChatStateId) =
        repository.deleteChat(chatStateId = chatStateId)
}

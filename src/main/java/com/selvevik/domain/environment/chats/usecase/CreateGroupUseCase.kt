/*
 * Hands a new group description to the environment chat repository and returns the chat state id
 * it creates, with no checks of its own.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import com.selvevik.domain.environment.chats.entity.NewGroup

import toothpick.InjectConstructor

@InjectConstructor
class CreateGroupUseCase(private val repository: EnvironmentChatsRepository) {
    suspend operator fun invoke(chat: NewGroup): ChatStateId = repository.createGroup(chat)
}

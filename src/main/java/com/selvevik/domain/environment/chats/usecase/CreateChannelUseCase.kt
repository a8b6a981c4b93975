/*
 * Passes a new channel description straight to the environment chat repository and returns the
 * chat state id it creates, with no checks of its own.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import com.selvevik.domain.environment.chats.entity.NewChannel

import toothpick.InjectConstructor

@InjectConstructor
class CreateChannelUseCase(private val repository: EnvironmentChatsRepository) {
    suspend operator fun invoke(channel: NewChannel): ChatStateId =
        repository.createChannel(channel)
}

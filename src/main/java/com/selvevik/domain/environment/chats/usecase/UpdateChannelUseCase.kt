/*
 * Applies an UpdateChannel by forwarding it unchanged to the repository's updateChannel; the call
 * suspends until the repository finishes and returns nothing.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import com.selvevik.domain.environment.chats.entity.UpdateChannel
import toothpick.InjectConstructor

@InjectConstructor
class UpdateChannelUseCase(
    private val repository: EnvironmentChatsRepository,
) {
    suspend operator fun invoke(channel: UpdateChannel) {
        repository.updateChannel(channel)
    }
}

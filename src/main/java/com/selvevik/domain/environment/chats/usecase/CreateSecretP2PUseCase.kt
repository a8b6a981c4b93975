/*
 * Creates a secret one-to-one chat only after CanCreateSecretP2PUseCase loads the opponent once
 * and confirms there is no block in either direction.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository

import toothpick.InjectConstructor

@InjectConstructor
class CreateSecretP2PUseCase(
    private val canCreateSecretP2PUseCase: CanCreateSecretP2PUseCase,
    private val repository: EnvironmentChatsRepository,
) {

    suspend operator fun invoke(opponentId: UserId): ChatStateId {
        // check throws IllegalStateException on false, so when a block exists the repository is
        // never asked to create the chat.
        check(canCreateSecretP2PUseCase(opponentId))

        return repository.createSecretP2P(
            opponentId = opponentId,
        )
    }
}

/*
 * Exposes the repository's flow of available chats, but only when the current environment is a
 * workspace.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.chat.entity.AvailableChat
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import com.selvevik.domain.environment.entity.Environment

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetAvailableChatsUseCase(
    private val environment: Environment,
    private val repository: EnvironmentChatsRepository,
) {

    operator fun invoke(): Flow<List<AvailableChat>> {
        // The check runs when invoke is called, not when the flow is collected, so the wrong space
        // fails at once with IllegalStateException.
        check(environment.spaceId is WorkspaceId)

        return repository.availableChats
    }
}

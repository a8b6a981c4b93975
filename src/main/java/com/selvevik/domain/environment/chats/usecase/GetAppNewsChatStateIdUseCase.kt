/*
 * Returns the app news chat's state id from the repository, but only while the current environment
 * is a global space.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import com.selvevik.domain.environment.entity.Environment

import toothpick.InjectConstructor

@InjectConstructor
class GetAppNewsChatStateIdUseCase(
    private val environment: Environment,
    private val repository: EnvironmentChatsRepository,
) {

    suspend operator fun invoke(): ChatStateId? {
        // Throws IllegalStateException in any other space before the repository is asked, and a
        // null result passes through unchanged.
        check(environment.spaceId is GlobalspaceId)

        return repository.getAppNewsChatStateId()
    }
}

/*
 * Passes an environment straight to the repository and returns the repository's Flow of
 * unread-message state for it, adding no filtering, mapping or caching of its own.
 */
package com.selvevik.domain.environment.unread.messages.usecase

import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.unread.messages.EnvironmentUnreadMessagesRepository
import com.selvevik.domain.environment.unread.messages.model.UnreadMessages

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetUnreadMessagesUseCase(private val repository: EnvironmentUnreadMessagesRepository) {

    operator fun invoke(environment: Environment): Flow<UnreadMessages> = repository.getUnreadMessagesFor(environment)
}

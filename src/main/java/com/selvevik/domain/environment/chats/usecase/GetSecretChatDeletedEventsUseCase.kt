/*
 * Passes the repository's flow of ids of deleted secret chats straight through to callers. It adds
 * no filtering or mapping.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetSecretChatDeletedEventsUseCase(
    private val environmentChatsRepository: EnvironmentChatsRepository
) {

    operator fun invoke(): Flow<ChatId> {
        return environmentChatsRepository.secretChatDeletedEvents
    }
}

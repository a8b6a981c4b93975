/*
 * Returns the saved chat state id either as an RxJava Single or through a suspend call. Both paths
 * first require the environment's space id to be a GlobalspaceId.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import com.selvevik.domain.environment.entity.Environment
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class GetSavedChatStateIdUseCase(
    private val environment: Environment,
    private val repository: EnvironmentChatsRepository
) {

    fun invokeRx(): Single<ChatStateId> {
        // check throws IllegalStateException before the repository is read.
        check(environment.spaceId is GlobalspaceId)
        return repository.savedChatStateIdRx
    }

    suspend operator fun invoke(): ChatStateId {
        check(environment.spaceId is GlobalspaceId)
        return repository.getSavedChatStateId()
    }
}

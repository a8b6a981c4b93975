package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.entity.User
import com.selvevik.domain.user.usecase.GetUserOnceUseCase

import toothpick.InjectConstructor

/**
 * Секретный личный чат можно создать, только если оппонент не заблокировал нас
 * и сам не заблокирован нами.
 */
@InjectConstructor
class CanCreateSecretP2PUseCase(
    private val getUserOnceUseCase: GetUserOnceUseCase,
) {

    /**
     * Loads the opponent once and delegates to the User overload, so both entry points apply one
     * rule.
     */
    suspend operator fun invoke(opponentId: UserId): Boolean =
        getUserOnceUseCase(
            userId = opponentId,
        ).let { opponent ->
            invoke(opponent)
        }

    /**
     * A block in either direction forbids the chat.
     */
    operator fun invoke(opponent: User): Boolean =
        !opponent.userBlockedMe && !opponent.blocked
}

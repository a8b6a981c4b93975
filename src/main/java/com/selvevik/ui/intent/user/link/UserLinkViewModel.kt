/*
 * Gives the user-link handler two operations: a comparison of a linked id with the environment's
 * account id, and a suspending sync of that user that returns the use case's result.
 */
package com.selvevik.ui.intent.user.link

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.entity.SyncUserResult
import com.selvevik.domain.user.usecase.SyncUserUseCase
import toothpick.InjectConstructor

@InjectConstructor
class UserLinkViewModel(
    private val environment: Environment,
    private val syncUserUseCase: SyncUserUseCase
) {

    fun isMyAccount(userId: UserId) = environment.accountId == userId

    suspend fun syncUser(userId: UserId): SyncUserResult = syncUserUseCase(userId)
}

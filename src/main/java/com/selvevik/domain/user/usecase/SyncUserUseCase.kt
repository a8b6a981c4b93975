/*
 * Suspends while the repository syncs one user and returns its SyncUserResult unchanged; no
 * outcome is inspected or mapped here.
 */
package com.selvevik.domain.user.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.UserRepository
import com.selvevik.domain.user.entity.SyncUserResult
import toothpick.InjectConstructor

@InjectConstructor
class SyncUserUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(userId: UserId): SyncUserResult = repository.syncUser(userId)
}

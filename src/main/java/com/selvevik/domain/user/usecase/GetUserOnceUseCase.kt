/*
 * Returns a single User from UserRepository.getUserOnce in one suspending call, in contrast to
 * GetUserUseCase, which hands back a Flow.
 */
package com.selvevik.domain.user.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.UserRepository
import com.selvevik.domain.user.entity.User
import toothpick.InjectConstructor

@InjectConstructor
class GetUserOnceUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(userId: UserId): User = repository.getUserOnce(userId)
}

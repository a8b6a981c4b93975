/*
 * Forwards a user id to UserRepository.unblockUser in a suspending call, the counterpart of
 * BlockUserUseCase.
 */
package com.selvevik.domain.user.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.UserRepository
import toothpick.InjectConstructor

@InjectConstructor
class UnblockUserUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(id: UserId) {
        repository.unblockUser(id)
    }
}

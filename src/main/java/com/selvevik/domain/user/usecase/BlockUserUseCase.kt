/*
 * Exposes blocking a user as an injectable suspending call that forwards the id straight to
 * UserRepository.blockUser.
 */
package com.selvevik.domain.user.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.UserRepository
import toothpick.InjectConstructor

@InjectConstructor
class BlockUserUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(id: UserId) {
        repository.blockUser(id)
    }
}

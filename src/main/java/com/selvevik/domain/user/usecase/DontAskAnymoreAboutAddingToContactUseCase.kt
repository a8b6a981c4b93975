/*
 * Forwards a user id to UserRepository.dontAskAnymoreAboutAddingToContact as an injectable
 * suspending call, adding no logic of its own.
 */
package com.selvevik.domain.user.usecase

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.UserRepository
import toothpick.InjectConstructor

@InjectConstructor
class DontAskAnymoreAboutAddingToContactUseCase(
    private val repository: UserRepository,
) {
    suspend operator fun invoke(userId: UserId) {
        repository.dontAskAnymoreAboutAddingToContact(userId)
    }
}

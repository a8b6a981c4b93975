/*
 * Sets a new account avatar, given as a LocalRID, by passing the Environment and the avatar to the
 * repository. The repository's UpdateAccountResult goes back to the caller unchanged.
 */
package com.selvevik.domain.account.usecase

import com.selvevik.common.LocalRID
import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.account.entity.UpdateAccountResult
import com.selvevik.domain.environment.entity.Environment

import toothpick.InjectConstructor

@InjectConstructor
class UpdateAccountAvatarUseCase(private val activeAccountRepository: AccountRepository) {
    suspend operator fun invoke(
        environment: Environment,
        avatar: LocalRID
    ): UpdateAccountResult {
        return activeAccountRepository.updateAccountAvatar(environment, avatar)
    }
}

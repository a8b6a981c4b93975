/*
 * Applies an UpdatedAccount in the given Environment by handing both to the repository. It returns
 * the repository's UpdateAccountResult, leaving any checking of the changes to the repository.
 */
package com.selvevik.domain.account.usecase

import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.account.entity.UpdateAccountResult
import com.selvevik.domain.account.entity.UpdatedAccount
import com.selvevik.domain.environment.entity.Environment

import toothpick.InjectConstructor

@InjectConstructor
class UpdateAccountUseCase(private val activeAccountRepository: AccountRepository) {
    suspend operator fun invoke(
        environment: Environment,
        updatedAccount: UpdatedAccount
    ): UpdateAccountResult {
        return activeAccountRepository.updateAccount(environment, updatedAccount)
    }
}

/*
 * Returns the account link string that the repository builds for the given account environment,
 * synchronously and without suspending, so it can be called outside a coroutine.
 */
package com.selvevik.domain.account.usecase

import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.environment.entity.AccountEnvironment

import toothpick.InjectConstructor

@InjectConstructor
class GetAccountLinkUseCase(private val repository: AccountRepository) {
    operator fun invoke(accountEnvironment: AccountEnvironment): String {
        return repository.getAccountLink(accountEnvironment)
    }
}

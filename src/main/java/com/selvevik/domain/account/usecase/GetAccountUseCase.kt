/*
 * Exposes the account for an environment as a Flow passed straight through from the repository;
 * unlike GetAccountOnceUseCase, it returns a stream rather than a single value.
 */
package com.selvevik.domain.account.usecase

import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.environment.entity.AccountEnvironment

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetAccountUseCase(private val repository: AccountRepository) {
    /**
     * Does not suspend: it only obtains the Flow, and account values arrive when a caller collects
     * it.
     */
    operator fun invoke(accountEnvironment: AccountEnvironment): Flow<Account> {
        return repository.getAccount(accountEnvironment = accountEnvironment)
    }
}

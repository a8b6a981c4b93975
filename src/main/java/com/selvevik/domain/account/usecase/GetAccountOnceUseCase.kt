/*
 * Fetches the account a single time for an environment, with two entry points over the same
 * repository call: a suspend operator for coroutine callers and a Single for RxJava callers.
 */
package com.selvevik.domain.account.usecase

import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.environment.entity.AccountEnvironment

import io.reactivex.Single

import kotlinx.coroutines.rx2.rxSingle

import toothpick.InjectConstructor

@InjectConstructor
class GetAccountOnceUseCase(private val repository: AccountRepository) {

    /**
     * rxSingle runs the suspend call once for each subscription, and an exception it throws
     * reaches the subscriber as the Single's error.
     */
    fun invokeRx(accountEnvironment: AccountEnvironment): Single<Account> = rxSingle {
        repository.getAccountOnce(accountEnvironment)
    }

    suspend operator fun invoke(accountEnvironment: AccountEnvironment): Account {
        return repository.getAccountOnce(accountEnvironment)
    }
}

/*
 * Asks the account repository to disable TFA for the given user id and returns its
 * AccountChangeTfaResult unchanged, adding no checks or handling of its own.
 */
package com.selvevik.domain.account.usecase

import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.account.entity.AccountChangeTfaResult
import com.selvevik.domain.common.entity.UserId

import toothpick.InjectConstructor

@InjectConstructor
class DisableAccountTfaUseCase(private val repository: AccountRepository) {
    suspend operator fun invoke(accountId: UserId): AccountChangeTfaResult {
        return repository.disableAccountTfa(accountId)
    }
}

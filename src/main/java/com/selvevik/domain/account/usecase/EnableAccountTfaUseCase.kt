/*
 * Suspends while the account repository enables TFA for the given user id, then hands back the
 * repository's AccountChangeTfaResult as is, with no extra logic.
 */
package com.selvevik.domain.account.usecase

import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.account.entity.AccountChangeTfaResult
import com.selvevik.domain.common.entity.UserId

import toothpick.InjectConstructor

@InjectConstructor
class EnableAccountTfaUseCase(private val repository: AccountRepository) {
    suspend operator fun invoke(accountId: UserId): AccountChangeTfaResult {
        return repository.enableAccountTfa(accountId)
    }
}

/*
 * Asks the repository to start clearing the account's chats history for an environment. It returns
 * nothing, so callers see only that the call finished or threw.
 */
package com.selvevik.domain.account.usecase

import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.environment.entity.AccountEnvironment

import toothpick.InjectConstructor

@InjectConstructor
class StartClearingMyChatsHistoryUseCase(private val repository: AccountRepository) {
    suspend operator fun invoke(accountEnvironment: AccountEnvironment) {
        repository.startClearingMyChatsHistory(accountEnvironment = accountEnvironment)
    }
}

/*
 * Stores the account's chosen TypeOfUnreadMessages setting through the repository for an
 * environment. Nothing is returned, so a caller learns only that the call completed or threw.
 */
package com.selvevik.domain.account.usecase

import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.environment.entity.AccountEnvironment

import toothpick.InjectConstructor

@InjectConstructor
class UpdateAccountTypeOfUnreadMessagesUseCase(private val repository: AccountRepository) {

    suspend operator fun invoke(
        accountEnvironment: AccountEnvironment,
        typeOfUnreadMessages: Account.TypeOfUnreadMessages
    ) {
        // Named arguments keep the two values bound to the right repository parameters even if
        // their order there differs.
        repository.updateTypeOfUnreadMessages(
            accountEnvironment = accountEnvironment,
            typeOfUnreadMessages = typeOfUnreadMessages
        )
    }
}

/*
 * Saves whether message previews are disabled for the account's environment, passing the flag
 * first and the environment second. It returns no result to the caller.
 */
package com.selvevik.domain.account.usecase

import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.environment.entity.AccountEnvironment

import toothpick.InjectConstructor

@InjectConstructor
class UpdateMessagesPreviewDisabledUseCase(private val repository: AccountRepository) {
    suspend operator fun invoke(
        isDisable: Boolean,
        accountEnvironment: AccountEnvironment
    ) {
        repository.updateMessagesPreviewDisabled(isDisable, accountEnvironment)
    }
}

/*
 * Logs out of the given account environment through the repository, and first removes the active
 * environment when the account being logged out is the active one.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import com.selvevik.domain.environment.usecase.RemoveActiveEnvironmentUseCase

import toothpick.InjectConstructor

@InjectConstructor
class LogoutFromAccountUseCase(
    private val getActiveEnvironmentUseCase: GetActiveEnvironmentUseCase,
    private val removeActiveEnvironmentUseCase: RemoveActiveEnvironmentUseCase,
    private val repository: AuthRepository,
) {

    suspend operator fun invoke(accountEnvironment: AccountEnvironment, withKeysClean: Boolean) {
        // When there is no active environment the left side is null and never equals the non-null
        // argument, so only the repository logout runs.
        if (getActiveEnvironmentUseCase()?.accountEnvironment != accountEnvironment) {
            repository.logoutFrom(accountEnvironment, withKeysClean)
        } else {
            removeActiveEnvironmentUseCase()
            repository.logoutFrom(accountEnvironment, withKeysClean)
        }
    }

}

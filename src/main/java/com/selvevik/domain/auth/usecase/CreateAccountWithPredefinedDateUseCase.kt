/*
 * Creates an account from data the auth process already holds plus a two-factor password. On
 * success it completes the login at once, optionally aimed at an invite link's workspace, so the
 * new account becomes the active environment.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.CreateAccountWithPredefinedDataResult
import com.selvevik.domain.auth.entity.WorkspaceInviteLink
import toothpick.InjectConstructor

@InjectConstructor
class CreateAccountWithPredefinedDateUseCase(
    private val repository: AuthRepository,
    private val completeLoginToAccountUseCase: CompleteLoginToAccountUseCase,
) {
    operator suspend fun invoke(
        authProcessId: AuthProcessId,
        tfaPassword: String,
        workspaceInviteLink: WorkspaceInviteLink? = null,
    ): CreateAccountWithPredefinedDataResult {
        return repository.createAccountWithPredefinedData(
            authProcessId = authProcessId,
            tfaPassword = tfaPassword,
        ).also {
            // Only Success triggers login completion, and every other result is returned
            // untouched. Because completion suspends inside also, the caller receives the result
            // only after the environment has been set.
            if (it is CreateAccountWithPredefinedDataResult.Success) {
                completeLoginToAccountUseCase(
                    loginToAccount = it.process,
                    workspaceInviteLink = workspaceInviteLink,
                )
            }
        }
    }
}

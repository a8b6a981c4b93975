/*
 * Logs into an account for an existing auth process through the repository and hands back the
 * repository's result unchanged, with completion as an extra step on success.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.LoginToAccountResult
import com.selvevik.domain.auth.entity.WorkspaceInviteLink

import toothpick.InjectConstructor

@InjectConstructor
class LoginToAccountUseCase(
    private val repository: AuthRepository,
    private val completeLoginToAccountUseCase: CompleteLoginToAccountUseCase,
) {

    suspend operator fun invoke(
        authProcessId: AuthProcessId,
        workspaceInviteLink: WorkspaceInviteLink? = null,
    ): LoginToAccountResult {
        val loginResult = repository.loginToAccount(authProcessId, workspaceInviteLink)

        // Only a success carries a process to complete; any other result skips completion and is
        // returned as is.
        if (loginResult is LoginToAccountResult.Success) {
            completeLoginToAccountUseCase(loginResult.process, workspaceInviteLink)
        }

        return loginResult
    }

}

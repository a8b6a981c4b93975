/*
 * Submits new account details for an existing auth process to the repository and returns its step
 * result unchanged.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessStepResult
import com.selvevik.domain.auth.entity.NewAccount
import com.selvevik.domain.auth.entity.WorkspaceInviteLink

import toothpick.InjectConstructor

@InjectConstructor
class SubmitAccountUseCase(
    private val repository: AuthRepository,
) {

    suspend operator fun invoke(
        authProcessId: AuthProcessId,
        newAccount: NewAccount,
        workspaceInviteLink: WorkspaceInviteLink? = null,
    ): AuthProcessStepResult =
        repository.submitAccount(authProcessId, newAccount, workspaceInviteLink)

}

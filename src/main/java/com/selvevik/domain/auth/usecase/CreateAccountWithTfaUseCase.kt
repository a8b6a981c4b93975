/*
 * Creates an account with an optional avatar and optional two-factor email and password, confirmed
 * by a verification code. On success it hands the returned process to login completion, optionally
 * targeting the workspace named by an invite link.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.common.LocalRID
import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.LoginToAccountResult
import com.selvevik.domain.auth.entity.WorkspaceInviteLink
import toothpick.InjectConstructor

@InjectConstructor
class CreateAccountWithTfaUseCase(
    private val repository: AuthRepository,
    private val completeLoginToAccountUseCase: CompleteLoginToAccountUseCase,
) {
    operator suspend fun invoke(
        authProcessId: AuthProcessId,
        avatar: LocalRID?,
        tfaEmail: String?,
        tfaPassword: String?,
        verificationCode: String,
        workspaceInviteLink: WorkspaceInviteLink? = null,
    ): LoginToAccountResult {
        return repository.createAccountWithTfa(
            authProcessId = authProcessId,
            avatar = avatar,
            tfaEmail = tfaEmail,
            tfaPassword = tfaPassword,
            verificationCode = verificationCode,
        ).also {
            // Completion runs before the result is returned, so a caller seeing Success knows the
            // active environment is already set. Results other than Success skip it.
            if (it is LoginToAccountResult.Success) {
                completeLoginToAccountUseCase(
                    loginToAccount = it.process,
                    workspaceInviteLink = workspaceInviteLink,
                )
            }
        }
    }
}

/*
 * Passes an auth process id and email straight to the repository to resend the verification code
 * for creating a required TFA, returning the repository's result unchanged.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessResult

import toothpick.InjectConstructor

@InjectConstructor
class ResendVerificationCodeForCreateRequiredTfaUseCase(
    private val repository: AuthRepository,
) {

    suspend operator fun invoke(
        authProcessId: AuthProcessId,
        email: String,
    ): AuthProcessResult = repository.resendVerificationCodeForCreateRequiredTfa(
        authProcessId,
        email
    )

}

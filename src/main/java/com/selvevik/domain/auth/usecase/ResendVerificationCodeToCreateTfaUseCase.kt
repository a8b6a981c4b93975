/*
 * Forwards an auth process id and email to the repository to resend the verification code for
 * creating TFA, and returns the repository's result as is.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessResult

import toothpick.InjectConstructor

@InjectConstructor
class ResendVerificationCodeToCreateTfaUseCase(
    private val repository: AuthRepository,
) {

    suspend operator fun invoke(
        authProcessId: AuthProcessId,
        email: String,
    ): AuthProcessResult =
        repository.resendVerificationCodeToCreateTfa(authProcessId, email)

}

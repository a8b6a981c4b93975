/*
 * Asks the repository to resend the verification code for TFA recovery of the given auth process,
 * returning its recovery result unchanged without extra checks.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.RecoveryProcessResult

import toothpick.InjectConstructor

@InjectConstructor
class ResendVerificationCodeForTfaRecoveryUseCase(
    private val repository: AuthRepository,
) {

    suspend operator fun invoke(authProcessId: AuthProcessId): RecoveryProcessResult =
        repository.resendVerificationCodeForTfaRecovery(authProcessId)

}

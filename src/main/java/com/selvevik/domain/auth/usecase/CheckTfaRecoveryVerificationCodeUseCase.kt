/*
 * Checks a verification code entered during two-factor recovery for one auth process by passing it
 * straight to the auth repository and returning the repository's typed result unchanged.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.CheckTfaRecoveryVerificationCodeResult
import toothpick.InjectConstructor

@InjectConstructor
class CheckTfaRecoveryVerificationCodeUseCase(
    private val repository: AuthRepository
) {
    suspend operator fun invoke(
        authProcessId: AuthProcessId,
        code: String
    ): CheckTfaRecoveryVerificationCodeResult {
        return repository.checkTfaRecoveryVerificationCode(
            authProcessId = authProcessId,
            verificationCode = code
        )
    }
}

/*
 * Sets up mandatory two-factor authentication for an auth process by passing the verification code
 * and the optional two-factor code and email to the repository. It returns the repository's step
 * result unchanged.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessStepResult
import toothpick.InjectConstructor

@InjectConstructor
class CreateRequiredTfaUseCase(
    private val repository: AuthRepository
) {
    suspend operator fun invoke(
        authProcessId: AuthProcessId,
        verificationCode: String,
        tfaCode: String?,
        email: String?
    ): AuthProcessStepResult {
        return repository.createRequiredTfa(
            authProcessId = authProcessId,
            verificationCode = verificationCode,
            tfaCode = tfaCode,
            email = email,
        )
    }
}

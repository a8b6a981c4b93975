/*
 * Use case that sends a code to the recovery email the repository already holds, with no
 * arguments.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult

import toothpick.InjectConstructor

@InjectConstructor
class SendCodeToRecoveryEmailUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * Call this before the matching resend use case starts a new code.
     */
    suspend operator fun invoke(): TfaProcessResult {
        return repository.sendCodeToRecoveryEmail()
    }
}

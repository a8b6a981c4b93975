/*
 * Use case that asks the repository to resend the code to the stored recovery email; it takes no
 * arguments.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult

import toothpick.InjectConstructor

@InjectConstructor
class ResendCodeToRecoveryEmailUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * The repository decides which email is used; nothing is passed in.
     */
    suspend operator fun invoke(): TfaProcessResult {
        return repository.resendCodeToRecoveryEmail()
    }
}

/*
 * Use case that asks the repository to send the code again to the given recovery email address.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult

import toothpick.InjectConstructor

@InjectConstructor
class ResendCodeUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * Success wraps a TfaProcess holding the new ConfirmCode and the email.
     */
    suspend operator fun invoke(recoveryEmail: String): TfaProcessResult {
        return repository.resendCode(recoveryEmail)
    }
}

/*
 * Use case that starts an email update by sending a code for the given email, after the TFA
 * password.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult

import toothpick.InjectConstructor

@InjectConstructor
class SendCodeForUpdateEmailUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * Returns TfaProcessResult, so only CONNECTION_PROBLEM can be reported as a failure.
     */
    suspend operator fun invoke(email: String, tfaCode: String): TfaProcessResult {
        return repository.sendCodeForUpdateEmail(email, tfaCode)
    }
}

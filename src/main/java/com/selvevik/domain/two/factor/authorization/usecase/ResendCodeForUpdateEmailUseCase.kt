/*
 * Use case that asks the repository to send the code for an email update again, for the given
 * email and TFA password.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult

import toothpick.InjectConstructor

@InjectConstructor
class ResendCodeForUpdateEmailUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * Returns the repository's TfaProcessResult, whose Success carries the fresh code.
     */
    suspend operator fun invoke(email: String, tfaCode: String): TfaProcessResult {
        return repository.resendCodeForUpdateEmail(email, tfaCode)
    }
}

/*
 * Use case that turns on two-factor authorization by passing the recovery email, the new TFA
 * password and the verification code to the repository.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaCodeResult

import toothpick.InjectConstructor

@InjectConstructor
class EnableTfaUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * Arguments are forwarded in the same order the repository takes them.
     */
    suspend operator fun invoke(recoveryEmail: String, tfaCode: String, verificationCode: String): TfaCodeResult {
        return repository.enableTfa(recoveryEmail, tfaCode, verificationCode)
    }
}

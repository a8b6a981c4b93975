/*
 * Use case that sets a new recovery email, giving the repository the new address, the TFA password
 * and the verification code.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaCodeResult

import toothpick.InjectConstructor

@InjectConstructor
class UpdateEmailUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * The verification code is expected to come from an earlier send for this email update.
     */
    suspend operator fun invoke(
        newRecoveryEmail: String,
        tfaCode: String,
        verificationCode: String
    ): TfaCodeResult {
        return repository.updateEmail(newRecoveryEmail, tfaCode, verificationCode)
    }
}

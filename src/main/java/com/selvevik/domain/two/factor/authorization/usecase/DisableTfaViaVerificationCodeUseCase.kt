/*
 * Use case that turns off two-factor authorization using an emailed verification code, delegating
 * entirely to the repository.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaCodeResult

import toothpick.InjectConstructor

@InjectConstructor
class DisableTfaViaVerificationCodeUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * The repository's TfaCodeResult is returned without mapping or retries.
     */
    suspend operator fun invoke(verificationCode: String): TfaCodeResult {
        return repository.disableTfaViaVerificationCode(verificationCode)
    }
}

/*
 * Use case that checks a recovery verification code by passing it to the repository and returning
 * its TfaCodeResult unchanged.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaCodeResult

import toothpick.InjectConstructor

@InjectConstructor
class CheckRecoveryTfaCodeUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * No validation here, so empty input reaches the repository as given.
     */
    suspend operator fun invoke(verificationCode: String): TfaCodeResult {
        return repository.checkRecoveryVerificationCode(verificationCode)
    }
}

/*
 * Use case that replaces a forgotten TFA password, sending the verification code and the new
 * password to the repository together.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaPasswordResult

import toothpick.InjectConstructor

@InjectConstructor
class RecoverTfaCodeUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * Argument order matters: the verification code comes first, then the new password, in both
     * this method and the repository call.
     */
    suspend operator fun invoke(
        verificationCode: String, newTfaCode: String
    ): TfaPasswordResult {
        return repository.recoverTfaCode(
            verificationCode,
            newTfaCode
        )
    }
}

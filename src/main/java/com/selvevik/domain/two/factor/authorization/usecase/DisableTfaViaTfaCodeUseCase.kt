/*
 * Use case that turns off two-factor authorization using the TFA password, delegating entirely to
 * the repository's disableTfaViaTfaCode.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaPasswordResult

import toothpick.InjectConstructor

@InjectConstructor
class DisableTfaViaTfaCodeUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * Failures such as NOT_EQUAL_PASSWORD come straight from the repository.
     */
    suspend operator fun invoke(tfaCode: String): TfaPasswordResult {
        return repository.disableTfaViaTfaCode(tfaCode)
    }
}

/*
 * Use case that checks a TFA password by forwarding it to the repository, returning its
 * TfaPasswordResult as is.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaPasswordResult

import toothpick.InjectConstructor

@InjectConstructor
class CheckTfaCodeUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * Toothpick supplies the repository; this method adds no logic.
     */
    suspend operator fun invoke(tfaCode: String): TfaPasswordResult {
        return repository.checkTfaCode(tfaCode)
    }
}

/*
 * Use case that changes the TFA password by sending the old and new passwords to the repository.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaPasswordResult

import toothpick.InjectConstructor

@InjectConstructor
class UpdateTfaCodeUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * A wrong old password surfaces as NOT_EQUAL_PASSWORD from the repository.
     */
    suspend operator fun invoke(oldTfaCode: String, newTfaCode: String): TfaPasswordResult {
        return repository.updateTfaCode(oldTfaCode, newTfaCode)
    }
}

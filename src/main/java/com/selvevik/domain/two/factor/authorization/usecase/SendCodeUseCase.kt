/*
 * Use case that sends a code to the given recovery email, returning the repository's
 * TfaProcessResult unchanged.
 */
package com.selvevik.domain.two.factor.authorization.usecase

import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaProcessResult

import toothpick.InjectConstructor

@InjectConstructor
class SendCodeUseCase(
    private val repository: TwoFactorAuthorizationRepository
) {
    /**
     * The email string is passed on as given, with no format check.
     */
    suspend operator fun invoke(recoveryEmail: String): TfaProcessResult {
        return repository.sendCode(recoveryEmail)
    }
}

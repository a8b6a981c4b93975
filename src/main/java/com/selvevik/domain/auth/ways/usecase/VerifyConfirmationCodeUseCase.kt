/*
 * Checks a confirmation code for an authentication way by forwarding both arguments to the
 * repository.
 */
package com.selvevik.domain.auth.ways.usecase

import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.VerifyConfirmationCodeResult
import com.selvevik.domain.auth.ways.AuthWaysRepository
import toothpick.InjectConstructor

@InjectConstructor
class VerifyConfirmationCodeUseCase(
    private val repository: AuthWaysRepository,
)
{
    suspend operator fun invoke(
        authMethod: AuthWay,
        verificationCode: String
    ): VerifyConfirmationCodeResult {
        // Arguments keep their order; the result is returned as given.
        return repository.verifyConfirmationCode(authMethod, verificationCode)
    }
}

/*
 * Asks the repository to resend the code for the given auth process and returns its result as is,
 * with no checks or added steps.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessResult

import toothpick.InjectConstructor

@InjectConstructor
class ResendCodeUseCase(
    private val repository: AuthRepository,
) {

    suspend operator fun invoke(authProcessId: AuthProcessId): AuthProcessResult =
        repository.resendCode(authProcessId)

}

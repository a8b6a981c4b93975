/*
 * Checks a code entered for the given auth process by delegating to the repository, returning the
 * repository's step result unchanged with no local validation.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessStepResult

import toothpick.InjectConstructor

@InjectConstructor
class VerifyCodeUseCase(
    private val repository: AuthRepository,
) {

    suspend operator fun invoke(authProcessId: AuthProcessId, code: String): AuthProcessStepResult =
        repository.verifyCode(authProcessId, code)

}

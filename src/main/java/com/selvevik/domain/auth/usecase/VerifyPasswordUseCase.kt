/*
 * Checks a password for the given auth process by passing it to the repository and returns the
 * repository's step result unchanged, with no local checks.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessStepResult

import toothpick.InjectConstructor

@InjectConstructor
class VerifyPasswordUseCase(
    private val repository: AuthRepository,
) {

    suspend operator fun invoke(
        authProcessId: AuthProcessId,
        password: String,
    ): AuthProcessStepResult = repository.verifyPassword(authProcessId, password)

}

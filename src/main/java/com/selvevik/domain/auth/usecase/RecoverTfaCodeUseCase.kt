/*
 * Forwards an auth process id, a verification code and a TFA code to the repository's TFA recovery
 * call and returns its step result unchanged, adding no checks.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessStepResult

import toothpick.InjectConstructor

@InjectConstructor
class RecoverTfaCodeUseCase(
    private val repository: AuthRepository,
) {

    suspend operator fun invoke(
        authProcessId: AuthProcessId,
        verificationCode: String,
        tfaCode: String,
    ): AuthProcessStepResult = repository.recoverTfaCode(authProcessId, verificationCode, tfaCode)

}

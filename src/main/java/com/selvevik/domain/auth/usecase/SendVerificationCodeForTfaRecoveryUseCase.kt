/*
 * Asks the repository to send the verification code for TFA recovery of the given auth process and
 * returns its recovery result unchanged, with nothing added.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.RecoveryProcessResult

import toothpick.InjectConstructor

@InjectConstructor
class SendVerificationCodeForTfaRecoveryUseCase(
    private val repository: AuthRepository,
) {

    suspend operator fun invoke(authProcessId: AuthProcessId): RecoveryProcessResult =
        repository.sendVerificationCodeForTfaRecovery(authProcessId)

}

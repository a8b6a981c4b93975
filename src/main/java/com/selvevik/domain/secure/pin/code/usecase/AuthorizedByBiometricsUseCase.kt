/*
 * Forwards a call to the repository's authorizedByBiometrics and hands back its Completable
 * unchanged. Toothpick injects the repository.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class AuthorizedByBiometricsUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(): Completable = repository.authorizedByBiometrics()
}

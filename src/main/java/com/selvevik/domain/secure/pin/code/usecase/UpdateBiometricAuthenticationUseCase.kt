/*
 * Passes the enabled flag to the repository's updateBiometricAuthentication and returns its
 * Completable unchanged. True and false go through the same call.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class UpdateBiometricAuthenticationUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(enabled: Boolean): Completable = repository.updateBiometricAuthentication(enabled)
}

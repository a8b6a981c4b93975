/*
 * Calls the repository's isActiveTimeSessionExpired and returns its Boolean directly. There is no
 * Rx type, so the work runs on the caller's thread.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import toothpick.InjectConstructor

@InjectConstructor
class IsActiveTimeSessionExpiredUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(): Boolean = repository.isActiveTimeSessionExpired()
}

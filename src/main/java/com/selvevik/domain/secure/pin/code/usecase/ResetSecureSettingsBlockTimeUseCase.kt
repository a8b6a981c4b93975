/*
 * Forwards to the repository's resetSecureSettingsBlockTime and returns its Completable unchanged.
 * It takes no input, so the repository alone decides what changes.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class ResetSecureSettingsBlockTimeUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(): Completable = repository.resetSecureSettingsBlockTime()
}

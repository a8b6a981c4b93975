/*
 * Forwards to the repository's resetSecureSettingsToDefaultRx and returns its Completable
 * unchanged. It takes no arguments, and Toothpick injects its one repository dependency.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class ResetSecureSettingsToDefaultUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(): Completable = repository.resetSecureSettingsToDefaultRx()
}

/*
 * Forwards to the repository's isPinCodeInstalled and returns its Single of Boolean unchanged.
 * Toothpick builds this class with the repository.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class IsPinCodeInstalledUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(): Single<Boolean> = repository.isPinCodeInstalled()
}

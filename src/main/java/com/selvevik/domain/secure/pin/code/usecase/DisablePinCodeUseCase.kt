/*
 * Wraps the repository's disablePinCodeRx as an invokable object and returns its Completable
 * unchanged. Toothpick injects the repository.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class DisablePinCodeUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(): Completable = repository.disablePinCodeRx()
}

/*
 * Passes the entered PIN string straight to the repository's checkSecurePinCode and returns its
 * Single of Boolean without changing it.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class CheckPinCodeUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(pinCode: String): Single<Boolean> = repository.checkSecurePinCode(pinCode)
}

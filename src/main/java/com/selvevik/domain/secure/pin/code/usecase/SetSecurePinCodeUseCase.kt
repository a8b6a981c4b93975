/*
 * Forwards a PIN string to the repository's setSecurePinCode and returns its Completable. No
 * format or length check happens here.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class SetSecurePinCodeUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(pinCode: String): Completable = repository.setSecurePinCode(pinCode)
}

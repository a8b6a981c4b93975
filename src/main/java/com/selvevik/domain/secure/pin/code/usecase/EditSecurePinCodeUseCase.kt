/*
 * Forwards a new PIN string to the repository's editSecurePinCode and returns its Completable. The
 * string is not checked here.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class EditSecurePinCodeUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(pinCode: String): Completable = repository.editSecurePinCode(pinCode)
}

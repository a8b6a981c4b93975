/*
 * Hands a PIN string to the repository's checkSecureSettings and returns the resulting Single of
 * PinCodeSecureSettings. Nothing is validated here, so even an empty string reaches the repository
 * as it is.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import com.selvevik.domain.secure.pin.code.entity.PinCodeSecureSettings
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class CheckSecureSettingsUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(pinCode: String): Single<PinCodeSecureSettings> = repository.checkSecureSettings(pinCode)
}

/*
 * Fetches settings through the repository's getSecureSettings and returns its Single of
 * PinCodeSecureSettings untouched. Unlike CheckSecureSettingsUseCase, it takes no PIN.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import com.selvevik.domain.secure.pin.code.entity.PinCodeSecureSettings
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class GetSecureSettingsUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(): Single<PinCodeSecureSettings> = repository.getSecureSettings()
}

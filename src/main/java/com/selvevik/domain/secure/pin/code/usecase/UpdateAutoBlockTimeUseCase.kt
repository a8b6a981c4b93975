/*
 * Passes a PinCodeAutoBlockTime value on to the repository's updateAutoBlockTimer and returns its
 * Completable unchanged. The value is neither inspected nor converted here.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import com.selvevik.domain.secure.pin.code.entity.PinCodeAutoBlockTime
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class UpdateAutoBlockTimeUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(blockTime: PinCodeAutoBlockTime): Completable = repository.updateAutoBlockTimer(blockTime)
}

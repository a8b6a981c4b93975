/*
 * Forwards to the repository's updateActiveTime and returns its Completable unchanged. No time
 * value is passed, so any timestamp must come from the repository side.
 */
package com.selvevik.domain.secure.pin.code.usecase

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import io.reactivex.Completable
import toothpick.InjectConstructor

@InjectConstructor
class UpdateLastActiveTimeUseCase(private val repository: SecurePinCodeRepository) {

    operator fun invoke(): Completable = repository.updateActiveTime()
}

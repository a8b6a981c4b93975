/*
 * Mutes the microphone by delegating to CallsRepository.muteMic; invoke suspends until that call
 * returns.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.CallsRepository
import toothpick.InjectConstructor

@InjectConstructor
class MuteMicUseCase(private val repository: CallsRepository) {

    suspend operator fun invoke() = repository.muteMic()

}

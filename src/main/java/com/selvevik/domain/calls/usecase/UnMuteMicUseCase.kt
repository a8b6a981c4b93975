/*
 * Unmutes the microphone by delegating to CallsRepository.unMuteMic; invoke suspends until that
 * call returns.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.CallsRepository
import toothpick.InjectConstructor

@InjectConstructor
class UnMuteMicUseCase(private val repository: CallsRepository) {

    suspend operator fun invoke() = repository.unMuteMic()

}

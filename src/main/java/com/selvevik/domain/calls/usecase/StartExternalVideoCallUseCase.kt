/*
 * Asks EnvironmentCallsRepository to start an external call and returns the VideoCallLink it
 * yields, a type JoinCallUseCase accepts for joining.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.EnvironmentCallsRepository
import com.selvevik.domain.calls.entity.VideoCallLink
import toothpick.InjectConstructor

@InjectConstructor
class StartExternalVideoCallUseCase(private val repository: EnvironmentCallsRepository) {

    suspend operator fun invoke(): VideoCallLink = repository.startExternalCall()
}

/*
 * Rejects the call with the given CallId by delegating to EnvironmentCallsRepository; invoke
 * suspends until rejectCall returns.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.EnvironmentCallsRepository
import com.selvevik.domain.common.entity.CallId
import toothpick.InjectConstructor

@InjectConstructor
class RejectCallUseCase(private val repository: EnvironmentCallsRepository) {

    suspend operator fun invoke(callId: CallId) = repository.rejectCall(callId)

}

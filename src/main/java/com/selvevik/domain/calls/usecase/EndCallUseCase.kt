/*
 * Ends a call through EnvironmentCallsRepository, found either by its chat state or by its
 * external call id; each suspend overload forwards to the matching endCall.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.EnvironmentCallsRepository
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.ExternalCallId

import toothpick.InjectConstructor

@InjectConstructor
class EndCallUseCase(
    private val repository: EnvironmentCallsRepository,
) {
    suspend operator fun invoke(chatStateId: ChatStateId) {
        repository.endCall(chatStateId)
    }

    suspend operator fun invoke(callId: ExternalCallId) {
        repository.endCall(callId)
    }
}

package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.EnvironmentCallsRepository
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.ExternalCallId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetCallStatusUseCase(private val repository: EnvironmentCallsRepository) {

    /**
     * Looks up by chat state id.
     */
    operator fun invoke(chatStateId: ChatStateId): Flow<Call> = repository.getCallStatus(chatStateId)

    /**
     * This overload is keyed by external call id.
     */
    operator fun invoke(callId: ExternalCallId): Flow<Call> = repository.getCallStatus(callId)

}

/*
 * Exposes the repository's stream of call events through an invoke operator, with CallsRepository
 * injected by Toothpick through the constructor.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.CallsRepository
import com.selvevik.domain.calls.entity.CallEvent
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetCallEventsUseCase(private val repository: CallsRepository) {

    operator fun invoke(): Flow<CallEvent> = repository.callEvents

}

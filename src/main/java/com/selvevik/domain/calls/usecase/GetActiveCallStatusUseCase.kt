/*
 * Exposes the repository's active call status Flow through an invoke operator, with
 * CallsRepository injected by Toothpick through the constructor.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.CallsRepository
import com.selvevik.domain.calls.entity.Call
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetActiveCallStatusUseCase(private val repository: CallsRepository) {

    operator fun invoke(): Flow<Call> = repository.activeCallStatus

}

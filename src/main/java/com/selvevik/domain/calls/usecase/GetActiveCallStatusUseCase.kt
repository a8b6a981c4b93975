package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.CallsRepository
import com.selvevik.domain.calls.entity.Call
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetActiveCallStatusUseCase(private val repository: CallsRepository) {

    /**
     * Emits a nullable Call, so collectors must handle null values.
     */
    operator fun invoke(): Flow<Call?> = repository.activeCallStatus

}

/*
 * Exposes the repository's paged history as a non-suspending invoke that returns its Flow of
 * PagingData, with the repository constructor-injected via Toothpick.
 */
package com.selvevik.domain.calls.history.usecase

import androidx.paging.PagingData

import com.selvevik.domain.calls.history.CallsHistoryRepository
import com.selvevik.domain.calls.history.entity.PastCall

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetCallsHistoryUseCase(
    private val repository: CallsHistoryRepository
) {
    operator fun invoke(): Flow<PagingData<PastCall>> = repository.getCallsHistory()
}

/*
 * Marks a past call as seen through a suspending invoke that passes its id to the repository's
 * last-seen update.
 */
package com.selvevik.domain.calls.history.usecase

import com.selvevik.domain.calls.history.CallsHistoryRepository
import com.selvevik.domain.common.entity.PastCallId

import toothpick.InjectConstructor

@InjectConstructor
class MarkPastCallAsSeenUseCase(
    private val repository: CallsHistoryRepository
) {
    suspend operator fun invoke(id: PastCallId) = repository.updateLastSeenPastCall(id)
}

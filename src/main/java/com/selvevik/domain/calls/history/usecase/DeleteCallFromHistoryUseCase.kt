/*
 * Exposes deleting one past call as a suspending invoke that passes the id straight to the
 * constructor-injected repository.
 */
package com.selvevik.domain.calls.history.usecase

import com.selvevik.domain.calls.history.CallsHistoryRepository
import com.selvevik.domain.common.entity.PastCallId

import toothpick.InjectConstructor

@InjectConstructor
class DeleteCallFromHistoryUseCase(
    private val repository: CallsHistoryRepository
) {
    suspend operator fun invoke(id: PastCallId) = repository.deleteCallFromHistory(id)
}

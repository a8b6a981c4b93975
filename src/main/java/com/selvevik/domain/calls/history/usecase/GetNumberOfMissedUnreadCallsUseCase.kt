/*
 * Returns the repository's Flow of missed unread call counts unchanged, through a non-suspending
 * invoke on a constructor-injected repository.
 */
package com.selvevik.domain.calls.history.usecase

import com.selvevik.domain.calls.history.CallsHistoryRepository

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetNumberOfMissedUnreadCallsUseCase(
    private val repository: CallsHistoryRepository
) {
    operator fun invoke(): Flow<Long> = repository.getNumberOfMissedUnreadCalls()
}

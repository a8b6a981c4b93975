/*
 * Declares the call-history data contract: a paged stream of past calls, a stream of missed unread
 * call counts, and suspending writes for marking seen and deletion.
 */
package com.selvevik.domain.calls.history

import androidx.paging.PagingData

import com.selvevik.domain.calls.history.entity.PastCall
import com.selvevik.domain.common.entity.PastCallId

import kotlinx.coroutines.flow.Flow

interface CallsHistoryRepository {

    fun getCallsHistory(): Flow<PagingData<PastCall>>

    fun getNumberOfMissedUnreadCalls(): Flow<Long>

    suspend fun updateLastSeenPastCall(id: PastCallId)

    suspend fun deleteCallFromHistory(id: PastCallId)

}

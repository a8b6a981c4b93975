/*
 * Applies pushed call-history events to local storage. Entry payloads insert or delete a past-call
 * row, then signal the call-history event source. The missed-calls payload updates the stored
 * counter. When that update returns false, the stored seen id may be pushed to the server and then
 * recorded as synced.
 */
package com.soltetix.data.sse.processing

import com.soltetix.data.sse.processing.mapper.toDb
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.calls.history.CallsHistoryEventSource
import com.selvevik.data.db.app.dao.PastCallDao
import com.selvevik.data.db.app.dao.PastCallsStateDao
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.VcsCallEntryControllerApi
import com.selvevik.network.api.models.PusherVcsCallEntryDeletedPayload
import com.selvevik.network.api.models.PusherVcsCallEntryPayload
import com.selvevik.network.api.models.PusherVcsMissedCallsCounterPayload
import com.selvevik.network.api.models.VcsCallEntrySeenRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import toothpick.InjectConstructor

@InjectConstructor
class CallsHistoryEventsProcessor(
    private val environment: Environment,
    private val pastCallDao: PastCallDao,
    private val pastCallsStateDao: PastCallsStateDao,
    private val callsHistoryEventSource: CallsHistoryEventSource,
    private val exceptionHandler: ExceptionHandler,
    private val vcsCallEntryControllerApi: VcsCallEntryControllerApi,
) {

    suspend fun process(payload: PusherVcsCallEntryPayload) {
        // When toDb() yields null, the payload is dropped with no insert and no signal.
        payload.toDb()?.let { pastCall ->
            pastCallDao.insert(pastCall)
            // The signal fires only after the insert, so listeners can already read the new row.
            callsHistoryEventSource.onPastCallAppeared()
        }
    }

    suspend fun process(payload: PusherVcsCallEntryDeletedPayload) {
        pastCallDao.delete(payload.callEntryId)
        callsHistoryEventSource.onPastCallDeleted()
    }

    suspend fun process(payload: PusherVcsMissedCallsCounterPayload) {
        // A missing count or start id drops the event before any storage call.
        val missedCalls = payload.missedCalls.count ?: return
        val startedAtId = payload.missedCalls.startedAtId ?: return

        val updated = pastCallsStateDao.updateNumberOfMissedCalls(
            environment.accountId.value,
            missedCalls,
            startedAtId,
            false,
        )
        // A true result ends processing here, and nothing is sent to the server.
        if (updated) return

        // Push the latest seen id to the server only if it is newer than the last synced one.
        val current = pastCallsStateDao.getPastCallsStateOnce(environment.accountId.value) ?: return
        val lastSeenId = current.lastSeenId ?: return
        val lastSyncedSeenId = current.lastSyncedSeenId
        // With lastSeenId 42 and lastSyncedSeenId 40 the id is sent. If the synced id is 42 or
        // higher, the call returns. A null synced id always leads to a send.
        if (lastSyncedSeenId != null && lastSeenId <= lastSyncedSeenId) return

        // The synced id is stored only after markAsSeen returns. If the call throws, it stays
        // unrecorded, so a later counter event tries again.
        exceptionHandler.runSafe {
            withContext(Dispatchers.IO) {
                vcsCallEntryControllerApi.markAsSeen(VcsCallEntrySeenRequest(lastSeenId))
            }
            pastCallsStateDao.updateLastSyncedSeenId(environment.accountId.value, lastSeenId)
        }
    }
}

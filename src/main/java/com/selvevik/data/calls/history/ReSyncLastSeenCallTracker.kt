/*
 * Pushes the account's locally stored last-seen call entry id to the server when it is newer than
 * the last id already synced, then records it as synced. Reading the state runs on the default
 * dispatcher and the request runs on IO. The synced id is written only after the request returns,
 * so a failed request leaves it unchanged for a later attempt.
 */
package com.selvevik.data.calls.history

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.db.app.dao.PastCallsStateDao
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.VcsCallEntryControllerApi
import com.selvevik.network.api.models.VcsCallEntrySeenRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class ReSyncLastSeenCallTracker(
    private val environment: Environment,
    private val pastCallsStateDao: PastCallsStateDao,
    private val vcsCallEntryControllerApi: VcsCallEntryControllerApi,
    private val exceptionHandler: ExceptionHandler,
) {
    suspend operator fun invoke() {
        return withContext(Dispatchers.Default) {
            val state =
                pastCallsStateDao.getPastCallsStateOnce(environment.accountId.value)
                    ?: return@withContext
            // Nothing is sent when there is no stored state or nothing has been seen.
            val lastSeenId = state.lastSeenId ?: return@withContext
            val lastSyncedSeenId = state.lastSyncedSeenId

            // For example, seen 42 with synced 40 is sent, while seen 42 with synced 42 or 45 is
            // skipped; a null synced id always sends.
            if (lastSyncedSeenId != null && lastSeenId <= lastSyncedSeenId) {
                return@withContext
            }

            exceptionHandler.runSafe {
                withContext(Dispatchers.IO) {
                    vcsCallEntryControllerApi.markAsSeen(
                        VcsCallEntrySeenRequest(seenEntryId = lastSeenId),
                    )
                }
                pastCallsStateDao.updateLastSyncedSeenId(
                    environment.accountId.value,
                    lastSeenId,
                )
            }
        }
    }
}

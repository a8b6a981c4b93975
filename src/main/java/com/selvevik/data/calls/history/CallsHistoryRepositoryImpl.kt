/*
 * Serves the calls history to the domain layer and tracks missed and seen calls. The paged history
 * is rebuilt on every user update, on new or deleted past calls, and on every emission of the
 * non-contact preview setting. Each new CallsHistoryPagingSource receives minLoadedId from the
 * previous one through the shared lastPagingSource field. The missed-call count is read from a
 * local state row, and when that row is missing or not first-synced the count is fetched from the
 * server and stored. Deletion and seen marking call the network API first and then update local
 * storage.
 */
package com.selvevik.data.calls.history

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource
import com.selvevik.data.db.app.dao.PastCallDao
import com.selvevik.data.db.app.dao.PastCallsStateDao
import com.selvevik.data.user.UserPicker
import com.selvevik.data.user.source.UserUpdatedEventsDataSource
import com.selvevik.domain.calls.history.CallsHistoryRepository
import com.selvevik.domain.calls.history.entity.PastCall
import com.selvevik.domain.common.entity.PastCallId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.network.NetworkStateHelper
import com.selvevik.network.api.apis.VcsCallEntryControllerApi
import com.selvevik.network.api.models.VcsCallDeleteRequest
import com.selvevik.network.api.models.VcsCallEntrySeenRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class CallsHistoryRepositoryImpl(
    private val environment: Environment,
    private val userPicker: UserPicker,
    private val userUpdatedEventsDataSource: UserUpdatedEventsDataSource,
    private val showNonContactAsContactDataSource: ShowNonContactAsContactDataSource,
    private val pastCallDao: PastCallDao,
    private val vcsCallEntryControllerApi: VcsCallEntryControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val callsHistoryLoadingStateStore: CallsHistoryLoadingStateStore,
    private val networkStateHelper: NetworkStateHelper,
    private val callsHistoryEventSource: CallsHistoryEventSource,
    private val pastCallsStateDao: PastCallsStateDao
) : CallsHistoryRepository {

    /**
     * Any emission from these three sources triggers a new pager in getCallsHistory; the emitted
     * values themselves are ignored.
     */
    private val updateEvent = merge(
        userUpdatedEventsDataSource.userUpdatedEvents,
        callsHistoryEventSource.newPastCallsAppeared,
        callsHistoryEventSource.somePastCallsDeleted
    )

    /**
     * Written by the Pager factory and read by the next paging source, so it is shared across
     * every pager this repository builds.
     */
    private var lastPagingSource: CallsHistoryPagingSource? = null

    /**
     * onStart emits Unit so combine has a value from updateEvent before any real event, letting
     * the first pager be built as soon as the setting emits. transformLatest cancels collection of
     * the previous pager's flow when a new pager arrives, so only the newest one feeds downstream.
     */
    override fun getCallsHistory(): Flow<PagingData<PastCall>> =
        combine(
            showNonContactAsContactDataSource.getNonContactAsContactPreview(environment.getAccountEnvironment()),
            updateEvent.onStart { emit(Unit) }
        ) { _ /* showNonContactAsContact */, _ ->
            createPager()
        }.transformLatest { pager: Pager<PastCallId, PastCall> ->
            emitAll(pager.flow)
        }

    override suspend fun deleteCallFromHistory(id: PastCallId) {
        // The server delete runs first, so if it throws, the local row is kept and no event is
        // sent.
        withContext(Dispatchers.IO) { vcsCallEntryControllerApi.deleteCall(VcsCallDeleteRequest(id.value)) }
        pastCallDao.delete(pastCallId = id.value)
        // This event reaches updateEvent and rebuilds the pager.
        callsHistoryEventSource.onPastCallDeleted()
    }

    /**
     * The first distinctUntilChanged keeps repeated identical states from re-running the sync. A
     * null state triggers a sync but is then filtered out, so nothing is emitted until a row
     * exists. A null count maps to 0.
     */
    override fun getNumberOfMissedUnreadCalls(): Flow<Long> =
        pastCallsStateDao
            .getPastCallsState(environment.accountId.value)
            .distinctUntilChanged()
            .onEach { pastCallsState ->
                if (pastCallsState == null || !pastCallsState.isSyncFirstTime) {
                    syncInitMissedCallsState()
                }
            }
            .filterNotNull()
            .map { it.numberOfMissedCalls ?: 0L }
            .distinctUntilChanged()

    override suspend fun updateLastSeenPastCall(id: PastCallId) {
        // When the DAO reports no update, the server is not told either.
        val updated = pastCallsStateDao.updateLastSeenId(environment.accountId.value, id.value)
        if (!updated) return

        // Errors from markAsSeen go to exceptionHandler, and the synced-seen id is stored only
        // after markAsSeen returns.
        exceptionHandler.runSafe {
            withContext(Dispatchers.IO) { vcsCallEntryControllerApi.markAsSeen(VcsCallEntrySeenRequest(id.value)) }
                .also { pastCallsStateDao.updateLastSyncedSeenId(environment.accountId.value, id.value) }
        }
    }

    private suspend fun syncInitMissedCallsState() {
        val initState = withContext(Dispatchers.IO) {
            // A null result from the guarded request ends the sync without writing anything.
            exceptionHandler.runSafe { vcsCallEntryControllerApi.getMissedCalls() }.onErrorNull()
        } ?: return

        // Both count and startedAtId must be present, or the local state stays untouched.
        val count = initState.count ?: return
        val startedAtId = initState.startedAtId ?: return

        pastCallsStateDao.updateNumberOfMissedCalls(
            accountId = environment.accountId.value,
            numberOfMissedCalls = count,
            countFromId = startedAtId,
            isInitState = true
        )
    }

    /**
     * Both the first load and later pages request 30 items, and the next page loads when the
     * reader is within 10 items of the end. With placeholders off, the list holds only loaded
     * items.
     */
    private fun createPager(): Pager<PastCallId, PastCall> =
        Pager(
            PagingConfig(
                pageSize = 30,
                prefetchDistance = 10,
                enablePlaceholders = false,
                initialLoadSize = 30,
            ),
            initialKey = null
        ) {
            // The factory runs for every new paging source, passing along the previous source's
            // minLoadedId before replacing lastPagingSource with the new source.
            CallsHistoryPagingSource(
                userPicker,
                pastCallDao,
                lastPagingSource?.minLoadedId,
                vcsCallEntryControllerApi,
                exceptionHandler,
                callsHistoryLoadingStateStore,
                networkStateHelper
            ).also { lastPagingSource = it }
        }
}

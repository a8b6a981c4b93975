/*
 * Pages past-call history for the Paging library by merging a local DAO cache with the
 * call-history API. Refresh builds the first page and Append builds each older page keyed by the
 * last item's id, while Prepend always returns an empty page. Each page is read from the database
 * first and topped up from the server, and fetched rows are saved back to the database.
 * callsHistoryLoadingStateStore keeps state across instances: the oldest id fetched from the
 * server, whether history is empty and the lowest id known to exist. minLoadedId follows the
 * oldest id handed out so far.
 */
package com.selvevik.data.calls.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.db.app.dao.PastCallDao
import com.selvevik.data.db.app.dto.PastCallDto
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.calls.history.entity.PastCall
import com.selvevik.domain.common.entity.PastCallId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.network.NetworkStateHelper
import com.selvevik.network.api.apis.VcsCallEntryControllerApi
import com.selvevik.network.api.models.VcsCallEntryRequest
import com.selvevik.network.api.models.VcsCallEntryResponse
import com.selvevik.network.exception.ExceptionsGroup
import com.selvevik.network.ktx.grouped
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retry

internal class CallsHistoryPagingSource(
    private val userPicker: UserPicker,
    private val pastCallDao: PastCallDao,
    minLoadedId: Long?,
    private val vcsCallEntryControllerApi: VcsCallEntryControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val callsHistoryLoadingStateStore: CallsHistoryLoadingStateStore,
    private val networkStateHelper: NetworkStateHelper
) : PagingSource<PastCallId, PastCall>() {


    /**
     * Set from the constructor, then set after every returned page to that page's last, lowest id;
     * a non-null value on refresh makes the first read use getLastCalls(loadedId) in place of
     * pageSize and the server bound.
     */
    var minLoadedId = minLoadedId
        private set

    override suspend fun load(params: LoadParams<PastCallId>): LoadResult<PastCallId, PastCall> {
        when (params) {
            is LoadParams.Refresh -> {
                // Any failure becomes a LoadResult.Error. nextKey is the oldest item's id, so an
                // empty page gives a null key and ends appending.
                return exceptionHandler.runSafe<LoadResult<PastCallId, PastCall>> {
                    loadInitPageOrError(pageSize = params.loadSize).let { calls ->
                        LoadResult.Page(
                            data = calls,
                            prevKey = null,
                            nextKey = calls.lastOrNull()?.id
                        )
                    }
                }.onErrorValue(LoadResult.Error(RuntimeException("Init page loading failed")))
            }

            is LoadParams.Append -> {
                return exceptionHandler.runSafe<LoadResult<PastCallId, PastCall>> {
                    // The key wraps the raw Long id that the DAO and API queries take.
                    loadNextPage(lastLoadedId = params.key.value, pageSize = params.loadSize).let { calls ->
                        LoadResult.Page(
                            data = calls,
                            prevKey = null,
                            nextKey = calls.lastOrNull()?.id
                        )
                    }
                }.onErrorValue(LoadResult.Error(RuntimeException("Next page loading failed")))
            }

            is LoadParams.Prepend -> return LoadResult.Page(
                data = listOf(),
                prevKey = null,
                nextKey = null
            )
        }
    }

    /**
     * Returning null makes every refresh start again from the newest calls through
     * loadInitPageOrError.
     */
    override fun getRefreshKey(state: PagingState<PastCallId, PastCall>): PastCallId? = null

    private suspend fun loadInitPageOrError(pageSize: Int): List<PastCall> {

        // isEmptyHistory is nullable, so an unknown state never takes this early exit. Both the
        // flag and an empty table are required.
        if (callsHistoryLoadingStateStore.isEmptyHistory() == true && pastCallDao.count() == 0) {
            return emptyList()
        }

        // A null bound means nothing has been fetched from the server yet, so the first page comes
        // straight from the API.
        val minLoadedIdFromServer = callsHistoryLoadingStateStore.getMinLoadedIdFromServer()

        var callsFromDb: List<PastCallDto>

        if (minLoadedIdFromServer == null) {
            val callsFromServer = withContext(Dispatchers.IO) {
                suspend {
                    vcsCallEntryControllerApi
                        .getCallHistory(VcsCallEntryRequest(limit = pageSize, beforeId = null))
                }
                    .asFlow()
                    .retry {
                        when (it.grouped()) {
                            ExceptionsGroup.API_LOGIC,
                            ExceptionsGroup.OTHER -> false

                            ExceptionsGroup.NETWORK -> {
                                delay(1000L)
                                networkStateHelper.waitAvailable()
                                true
                            }
                        }
                    }
                    .flowOn(Dispatchers.IO)
                    .first()
            }
            callsFromDb = saveToDb(callsFromServer)
            if (callsFromDb.isNotEmpty()) {
                callsHistoryLoadingStateStore.saveMinLoadedIdFromServer(callsFromDb.last().id)
            }
            callsHistoryLoadingStateStore.setIsEmptyHistory(callsFromDb.isEmpty())
            return callsFromDb.toEntities().alsoUpdateMinLoadedId()
        }

        callsFromDb = minLoadedId
            ?.let { loadedId -> pastCallDao.getLastCalls(loadedId) }
            ?: pastCallDao.getLastCalls(pageSize, minLoadedIdFromServer)

        // db already holds a full page
        if (callsFromDb.size >= pageSize) {
            return callsFromDb.toEntities().alsoUpdateMinLoadedId()
        }

        val minIdAvailableToLoad = callsHistoryLoadingStateStore.getMinIdAvailableToLoad()

        // If the oldest cached row is the lowest id known to exist and the table has nothing
        // older, history is exhausted and a short page is returned without a request.
        if (callsFromDb.isNotEmpty()) {
            val lastFromDb = callsFromDb.last().id
            if (minIdAvailableToLoad != null && lastFromDb == minIdAvailableToLoad) {
                if (pastCallDao.countOlderFrom(minIdAvailableToLoad) == 0)
                    return callsFromDb.toEntities().alsoUpdateMinLoadedId()
            }
        }

        // The request asks only for the missing rows. For example, with pageSize 20 and 12 cached
        // rows it sends limit 8, with beforeId set to the oldest cached id, or to the server bound
        // when the cache is empty. On failure the cached rows are returned alone.
        return exceptionHandler.runSafe {
            withContext(Dispatchers.IO) {
                vcsCallEntryControllerApi.getCallHistory(
                    VcsCallEntryRequest(
                        limit = pageSize - callsFromDb.size,
                        beforeId = callsFromDb.lastOrNull()?.id ?: minLoadedIdFromServer
                    )
                )
            }.let { saveToDb(it) }.also {
                if (it.isNotEmpty()) {
                    callsHistoryLoadingStateStore.saveMinLoadedIdFromServer(it.last().id)
                }
            }.let { callsFromDb + it }
        }.onError {
            callsFromDb
        }.toEntities().alsoUpdateMinLoadedId()
    }

    private suspend fun loadNextPage(
        lastLoadedId: Long,
        pageSize: Int
    ): List<PastCall> {

        val minIdAvailableToLoad = callsHistoryLoadingStateStore.getMinIdAvailableToLoad()

        // The previous page ended at the lowest known id and nothing older is cached, so the empty
        // list ends paging.
        if (minIdAvailableToLoad != null && minIdAvailableToLoad == lastLoadedId) {
            if (pastCallDao.countOlderFrom(minIdAvailableToLoad) == 0)
                return emptyList()
        }

        // Without a server bound there is nothing to append from.
        val minLoadedIdFromServer =
            callsHistoryLoadingStateStore.getMinLoadedIdFromServer() ?: return emptyList()

        val callsFromDb =
            pastCallDao.getCallsOlderFrom(lastLoadedId, pageSize, minLoadedIdFromServer)

        // db already holds a full page
        if (callsFromDb.size >= pageSize) {
            return callsFromDb.toEntities().alsoUpdateMinLoadedId()
        }

        if (callsFromDb.isNotEmpty() && minIdAvailableToLoad != null) {
            val lastFromDb = callsFromDb.last().id
            if (lastFromDb == minIdAvailableToLoad) {
                if (pastCallDao.countOlderFrom(minIdAvailableToLoad) == 0) {
                    return callsFromDb.toEntities().alsoUpdateMinLoadedId()
                }
            }
        }

        return exceptionHandler.runSafe {
            val lastLoadedPastCallId = callsFromDb.lastOrNull()?.id ?: lastLoadedId
            withContext(Dispatchers.IO) {
                vcsCallEntryControllerApi.getCallHistory(
                    VcsCallEntryRequest(
                        limit = pageSize - callsFromDb.size,
                        beforeId = lastLoadedPastCallId
                    )
                )
            }.also {
                // An empty response records the boundary id as the lowest id that exists. That
                // value feeds the end-of-history checks on later loads.
                if (it.isEmpty()) {
                    callsHistoryLoadingStateStore.saveMinIdAvailableToLoad(lastLoadedPastCallId)
                }
            }.let { saveToDb(it) }.also {
                if (it.isNotEmpty()) {
                    callsHistoryLoadingStateStore.saveMinLoadedIdFromServer(it.last().id)
                }
            }.let { callsFromDb + it }
        }.onError {
            // Cached rows still form a page. With none, it throws rather than returning an empty
            // page, which would end paging as if history were complete.
            callsFromDb.ifEmpty { throw RuntimeException("Next page loading failed") }
        }.toEntities().alsoUpdateMinLoadedId()
    }

    private suspend fun saveToDb(calls: List<VcsCallEntryResponse>): List<PastCallDto> {
        if (calls.isEmpty()) {
            return emptyList()
        }
        // mapNotNull drops responses that toDb cannot convert, so the saved list can be shorter
        // than the response. That shorter list is what updates the server bound.
        return calls.mapNotNull { it.toDb() }.apply { pastCallDao.insert(this) }
    }

    private suspend fun List<PastCallDto>.toEntities(): List<PastCall> {
        // Opponents are looked up once per page through pickOnce, with duplicate ids removed.
        val userIds = map { it.p2pOpponentId }.distinct().map { UserId(it) }
        val usersMap = userPicker.pickOnce(userIds)
        // Sorting by descending id puts the oldest call last. Both nextKey and
        // alsoUpdateMinLoadedId rely on that order.
        return map { it.toEntity(usersMap) }.sortedByDescending { it.id.value }
    }

    /**
     * An empty list leaves minLoadedId unchanged.
     */
    private fun List<PastCall>.alsoUpdateMinLoadedId() = apply { lastOrNull()?.let { minLoadedId = it.id.value } }
}

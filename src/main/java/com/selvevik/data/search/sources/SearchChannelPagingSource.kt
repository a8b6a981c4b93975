/*
 * Pages full-text channel search results from the server into Paging pages keyed by the cursor
 * string the server returns. Query, space ids and globalspaceId stay fixed for the source's
 * lifetime. Each load sends them with the page cursor and load size, maps the returned items to
 * found channels, and uses the response cursor as the next key.
 */
package com.selvevik.data.search.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.search.mapper.toFoundChannel
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.search.entity.FoundChannel
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.models.GlobalFullTextSearchRequest
import com.selvevik.network.api.models.PageableRequestGlobalFullTextSearchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchChannelPagingSource(
    private val query: String,
    private val spaceIds: List<Long>,
    private val apiController: FullTextSearchV2SpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val globalspaceId: GlobalspaceId
) : PagingSource<String, GlobalFoundItem<FoundChannel>>() {

    /**
     * Both keys are null, so Paging treats the list as finished in both directions; used for an
     * empty query and for errors.
     */
    private val emptyPage = LoadResult.Page<String, GlobalFoundItem<FoundChannel>>(
        data = emptyList(),
        prevKey = null,
        nextKey = null
    )

    /**
     * Null makes every refresh restart from the first page (null key) rather than near the current
     * scroll position.
     */
    override fun getRefreshKey(state: PagingState<String, GlobalFoundItem<FoundChannel>>): String? {
        return null
    }

    /**
     * The first load has a null key; each append passes the previous response's cursor. prevKey is
     * always null, so paging only moves forward.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult.Page<String, GlobalFoundItem<FoundChannel>> {
        return withContext(Dispatchers.IO) {
            if (query.isEmpty()) return@withContext emptyPage

            // A failure becomes the empty page rather than a LoadResult.Error, so the list ends
            // quietly with no retry state.
            exceptionHandler.runSafe(
                block = {
                    val response = apiController.searchInfoChannels(
                        PageableRequestGlobalFullTextSearchRequest(
                            GlobalFullTextSearchRequest(query, spaceIds),
                            params.key,
                            params.loadSize
                        )
                    )
                    LoadResult.Page(
                        data = response.content.orEmpty().map { it.toFoundChannel(globalspaceId) },
                        prevKey = null,
                        nextKey = response.cursor
                    )
                }
            ).onErrorValue(emptyPage)
        }
    }
}

/*
 * Loads groups matching a full-text query across the given space ids, in cursor pages for the
 * Paging library. Each load runs on the IO dispatcher and sends the query, space ids, cursor and
 * load size to the v2 search API. It maps every returned item to a found group tagged with
 * globalspaceId and uses the response cursor as the next key. An empty query or a failure gives an
 * empty page, which ends paging.
 */
package com.selvevik.data.search.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.search.mapper.toFoundGroup
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.search.entity.FoundGroup
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.models.GlobalFullTextSearchRequest
import com.selvevik.network.api.models.PageableRequestGlobalFullTextSearchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchGroupPagingSource constructor(
    private val query: String,
    private val spaceIds: List<Long>,
    private val apiController: FullTextSearchV2SpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val globalspaceId: GlobalspaceId
) : PagingSource<String, GlobalFoundItem<FoundGroup>>() {

    /**
     * Null keys on both sides, so returning this page stops loading in either direction.
     */
    private val emptyPage =
        LoadResult.Page<String, GlobalFoundItem<FoundGroup>>(emptyList(), null, null)

    override suspend fun load(params: LoadParams<String>): LoadResult.Page<String, GlobalFoundItem<FoundGroup>> =
        withContext(Dispatchers.IO) {
            if (query.isEmpty()) {
                return@withContext emptyPage
            }
            val safe = exceptionHandler.runSafe {
                val request = GlobalFullTextSearchRequest(query, spaceIds)
                val pageableRequest =
                    PageableRequestGlobalFullTextSearchRequest(request, params.key, params.loadSize)
                val result = apiController.searchGroups(pageableRequest)
                // A missing content list is treated as no results, not as an error.
                val files = result.content
                    .orEmpty()
                    .map { file -> file.toFoundGroup(globalspaceId) }
                LoadResult.Page(
                    data = files,
                    prevKey = null,
                    nextKey = result.cursor
                )
            }
            return@withContext safe.onErrorValue(emptyPage)
        }

    override fun getRefreshKey(state: PagingState<String, GlobalFoundItem<FoundGroup>>): String? {
        // Null makes a refresh start again from the first page.
        return null
    }
}

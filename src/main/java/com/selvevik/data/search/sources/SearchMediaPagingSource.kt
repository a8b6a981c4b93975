/*
 * Pages full-text media search results across a list of spaces for the Paging library, keyed by a
 * cursor string the server returns. Each load sends the query, the space ids, the current cursor
 * and the load size to the v2 media search endpoint. The picker converts the returned content into
 * items tied to globalspaceId. Loads only move forward, one cursor at a time.
 */
package com.selvevik.data.search.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.search.picker.FoundMediaPicker
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.models.GlobalFullTextSearchRequest
import com.selvevik.network.api.models.PageableRequestGlobalFullTextSearchRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchMediaPagingSource(
    private val globalspaceId: GlobalspaceId,
    private val query: String,
    private val spaceIds: List<Long>,
    private val apiController: FullTextSearchV2SpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val foundMediaPicker: FoundMediaPicker,
) : PagingSource<String, GlobalFoundItem<FoundMedia>>() {

    /**
     * Runs on the IO dispatcher. Because the declared type is Page, an empty query or a failed
     * request yields a page and never a LoadResult.Error.
     */
    override suspend fun load(
        params: LoadParams<String>
    ): LoadResult.Page<String, GlobalFoundItem<FoundMedia>> = withContext(Dispatchers.IO) {
        // An empty query returns at once without calling the API. Because its next key is null,
        // Paging treats the list as finished.
        if (query.isEmpty()) return@withContext emptyPage

        exceptionHandler.runSafe {
            val response = apiController.searchMedia(
                PageableRequestGlobalFullTextSearchRequest(
                    GlobalFullTextSearchRequest(query, spaceIds),
                    params.key,
                    params.loadSize,
                ),
            )

            // A missing content list is treated as an empty result
            val data = foundMediaPicker.pick(response.content ?: emptyList(), globalspaceId)

            // prevKey is null, so nothing can be loaded before the first page. The response cursor
            // drives the next load, and a null cursor means there are no more results.
            return@runSafe LoadResult.Page(data = data, prevKey = null, nextKey = response.cursor)
        }.onErrorValue(emptyPage)
    }

    /**
     * Returning null means an invalidated source reloads from the first page, not from the
     * position the user had reached.
     */
    override fun getRefreshKey(state: PagingState<String, GlobalFoundItem<FoundMedia>>): String? = null

    /**
     * This page is shared by the empty-query return and the onErrorValue fallback. Both carry no
     * data and no keys.
     */
    private val emptyPage =
        LoadResult.Page<String, GlobalFoundItem<FoundMedia>>(data = emptyList(), prevKey = null, nextKey = null)
}

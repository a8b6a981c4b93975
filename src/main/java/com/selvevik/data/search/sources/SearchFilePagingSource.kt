/*
 * Pages full-text file search results into Paging pages keyed by server cursors, following the
 * same flow as the channel source. The difference is that foundFilePicker turns the raw response
 * content, together with globalspaceId, into found files. Query, space ids and globalspaceId are
 * fixed per source instance, so a new query needs a new source.
 */
package com.selvevik.data.search.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.search.picker.FoundFilePicker
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.models.GlobalFullTextSearchRequest
import com.selvevik.network.api.models.PageableRequestGlobalFullTextSearchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchFilePagingSource(
    private val query: String,
    private val spaceIds: List<Long>,
    private val apiController: FullTextSearchV2SpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val foundFilePicker: FoundFilePicker,
    private val globalspaceId: GlobalspaceId
) : PagingSource<String, GlobalFoundItem<FoundFile>>() {

    /**
     * Both keys are null, so this page ends paging; it is returned for a blank query and on any
     * error.
     */
    private val emptyPage = LoadResult.Page<String, GlobalFoundItem<FoundFile>>(
        data = emptyList(),
        prevKey = null,
        nextKey = null
    )

    /**
     * Null restarts a refresh from the first page, since cursors cannot be rebuilt from scroll
     * position.
     */
    override fun getRefreshKey(state: PagingState<String, GlobalFoundItem<FoundFile>>): String? {
        return null
    }

    /**
     * params.key is null on the first load and otherwise the cursor from the last response; no
     * backward key is ever produced.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult.Page<String, GlobalFoundItem<FoundFile>> {
        return withContext(Dispatchers.IO) {
            // An empty query makes no request and shows no results.
            if (query.isEmpty()) return@withContext emptyPage

            exceptionHandler.runSafe(
                block = {
                    val response = apiController.searchFiles(
                        PageableRequestGlobalFullTextSearchRequest(
                            GlobalFullTextSearchRequest(query, spaceIds),
                            params.key,
                            params.loadSize
                        )
                    )
                    LoadResult.Page(
                        data = foundFilePicker.pick(response.content.orEmpty(), globalspaceId),
                        prevKey = null,
                        nextKey = response.cursor
                    )
                }
            ).onErrorValue(emptyPage)
        }
    }
}

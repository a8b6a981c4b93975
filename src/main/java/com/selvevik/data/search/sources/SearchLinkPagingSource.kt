/*
 * Pages link previews found by a full-text query across several spaces, keyed by an opaque server
 * cursor. Each load sends the query, space ids, current cursor and load size, maps items with
 * toLink(globalspaceId), and uses the returned cursor as the next key. Loading only runs forward.
 */
package com.selvevik.data.search.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.search.mapper.toLink
import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.models.GlobalFullTextSearchRequest
import com.selvevik.network.api.models.PageableRequestGlobalFullTextSearchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchLinkPagingSource(
    private val globalspaceId: GlobalspaceId,
    private val query: String,
    private val spaceIds: List<Long>,
    private val apiController: FullTextSearchV2SpaceControllerApi,
    private val exceptionHandler: ExceptionHandler
) : PagingSource<String, GlobalFoundItem<Link>>() {

    /**
     * Shared page with no items and null keys. Because both keys are null, Paging loads nothing
     * further in either direction after it.
     */
    private val emptyPage = LoadResult.Page<String, GlobalFoundItem<Link>>(
        data = emptyList(),
        prevKey = null,
        nextKey = null
    )

    override suspend fun load(params: LoadParams<String>): LoadResult.Page<String, GlobalFoundItem<Link>> {
        return withContext(Dispatchers.IO) {
            // An empty query makes no network call and ends paging at once.
            if (query.isEmpty()) {
                return@withContext emptyPage
            }

            exceptionHandler.runSafe {
                // On the first load, params.key is null, so the request carries no cursor. Later
                // loads pass back the cursor the server returned.
                val response = apiController.searchUrlPreviews(
                    pageableRequestGlobalFullTextSearchRequest = PageableRequestGlobalFullTextSearchRequest(
                        body = GlobalFullTextSearchRequest(
                            searchText = query,
                            workspaceIds = spaceIds
                        ),
                        cursor = params.key,
                        limit = params.loadSize
                    )
                )

                val links = response.content.orEmpty()

                LoadResult.Page<String, GlobalFoundItem<Link>>(
                    data = links.map { it.toLink(globalspaceId) },
                    prevKey = null,
                    nextKey = response.cursor
                )
            }.onErrorValue(emptyPage)
        }
    }

    override fun getRefreshKey(state: PagingState<String, GlobalFoundItem<Link>>): String? {
        return null
    }
}

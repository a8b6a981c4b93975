/*
 * Pages link previews found by a full-text query inside one chat, keyed by a server cursor. Each
 * load wraps the query and chatId in a group search request and sends it with the current cursor
 * and load size. It then maps the items with toLink() and uses the returned cursor as the next
 * key. No previous key is ever set, so loading only runs forward.
 */
package com.selvevik.data.search.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.search.mapper.toLink
import com.selvevik.domain.attachments.entity.Link
import com.selvevik.network.api.apis.FullTextSearchSpaceControllerApi
import com.selvevik.network.api.models.FullTextSearchInGroupRequest
import com.selvevik.network.api.models.PageableRequestFullTextSearchInGroupRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchLinksInChatPagingSource(
    private val chatId: Long,
    private val query: String,
    private val apiController: FullTextSearchSpaceControllerApi,
    private val exceptionHandler: ExceptionHandler
) : PagingSource<String, Link>() {

    private val emptyPage = LoadResult.Page<String, Link>(
        data = emptyList(),
        prevKey = null,
        nextKey = null
    )

    override suspend fun load(params: LoadParams<String>): LoadResult.Page<String, Link> {
        return withContext(Dispatchers.IO) {
            if (query.isEmpty()) {
                return@withContext emptyPage
            }

            exceptionHandler.runSafe {
                val fullTextSearchInGroupRequest = FullTextSearchInGroupRequest(
                    searchText = query,
                    groupId = chatId
                )

                val response = apiController.searchGroupUrlPreviews(
                    pageableRequestFullTextSearchInGroupRequest = PageableRequestFullTextSearchInGroupRequest(
                        body = fullTextSearchInGroupRequest,
                        cursor = params.key,
                        limit = params.loadSize
                    )
                )

                // orEmpty turns a missing content list into an empty data list while still keeping
                // the cursor the response returned.
                val links = response.content.orEmpty()

                // nextKey comes straight from the response, so a null cursor tells Paging there is
                // nothing more to load.
                LoadResult.Page<String, Link>(
                    data = links.map { it.toLink() },
                    prevKey = null,
                    nextKey = response.cursor
                )
            }.onErrorValue(emptyPage)
        }
    }

    /**
     * Returning null makes a refresh restart from the initial null key, not near the last viewed
     * position.
     */
    override fun getRefreshKey(state: PagingState<String, Link>): String? {
        return null
    }
}

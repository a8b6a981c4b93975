/*
 * Pages the results of a full-text media search inside one chat for the Paging library, keyed by a
 * cursor string the server returns. Each load sends the query, the chat id, the current cursor and
 * the load size to the group media search endpoint, then passes the returned content through the
 * picker.
 */
package com.selvevik.data.search.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.search.picker.FoundMediaPicker
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.network.api.apis.FullTextSearchSpaceControllerApi
import com.selvevik.network.api.models.FullTextSearchInGroupRequest
import com.selvevik.network.api.models.PageableRequestFullTextSearchInGroupRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchMediaInChatPagingSource(
    private val chatId: Long,
    private val query: String,
    private val apiController: FullTextSearchSpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val foundMediaPicker: FoundMediaPicker,
) : PagingSource<String, FoundMedia>() {

    /**
     * Runs on the IO dispatcher. The declared return type allows only a Page, so an empty query or
     * a failed request can never surface as LoadResult.Error.
     */
    override suspend fun load(
        params: LoadParams<String>
    ): LoadResult.Page<String, FoundMedia> = withContext(Dispatchers.IO) {
        // An empty query makes no network call. The empty page has no next key, so paging stops
        // here.
        if (query.isEmpty()) return@withContext emptyPage

        exceptionHandler.runSafe {
            val response = apiController.searchGroupMedia(
                PageableRequestFullTextSearchInGroupRequest(
                    FullTextSearchInGroupRequest(query, chatId),
                    params.key,
                    params.loadSize,
                )
            )

            // A missing content list is treated as an empty result
            val data = foundMediaPicker.pick(response.content ?: emptyList())
            // Paging only moves forward because prevKey is null. The server cursor becomes the
            // next key, and a null cursor ends the list.
            return@runSafe LoadResult.Page(data = data, prevKey = null, nextKey = response.cursor)
        }.onErrorValue(emptyPage)
    }

    /**
     * Returning null makes every refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, FoundMedia>): String? = null

    /**
     * This single instance is reused for empty queries and for the error fallback.
     */
    private val emptyPage = LoadResult.Page<String, FoundMedia>(data = emptyList(), prevKey = null, nextKey = null)
}

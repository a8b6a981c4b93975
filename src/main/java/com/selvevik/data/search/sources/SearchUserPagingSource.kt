/*
 * Loads pages of user search results for the Paging library. Each load sends the query, space ids,
 * the page cursor and the load size to the search API, and maps each returned item through the
 * picker. Only forward paging is supported: the cursor in the response becomes the next key.
 * Errors raised inside the request go through the exception handler, with emptyPage given as the
 * error value.
 */
package com.selvevik.data.search.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.search.picker.FoundUserPicker
import com.selvevik.domain.search.entity.FoundUser
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.models.GlobalFullTextSearchRequest
import com.selvevik.network.api.models.PageableRequestGlobalFullTextSearchRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchUserPagingSource(
    private val query: String,
    private val spaceIds: List<Long>,
    private val apiController: FullTextSearchV2SpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val foundUserPicker: FoundUserPicker,
) : PagingSource<String, GlobalFoundItem<FoundUser>>() {

    /**
     * This page has null previous and next keys, so Paging treats it as the end of the list in
     * both directions.
     */
    private val emptyPage = LoadResult.Page<String, GlobalFoundItem<FoundUser>>(
        data = listOf(),
        null,
        null,
    )

    override suspend fun load(params: LoadParams<String>): LoadResult.Page<String, GlobalFoundItem<FoundUser>> {
        return withContext(Dispatchers.IO) {
            // With an empty query there is nothing to search, so the request is skipped.
            if (query.isEmpty()) {
                return@withContext emptyPage
            }
            exceptionHandler.runSafe {

                // params.key is null on the first load, so the first request is sent without a
                // cursor.
                val request = PageableRequestGlobalFullTextSearchRequest(
                    body = GlobalFullTextSearchRequest(
                        query,
                        spaceIds,
                    ),
                    cursor = params.key,
                    limit = params.loadSize,
                )

                val results = apiController.searchUsers(request)

                val data = (results.content ?: listOf()).map {
                    foundUserPicker.pick(it)
                }

                // When the response has a null cursor, nextKey is null and loading stops.
                LoadResult.Page(
                    data = data,
                    prevKey = null,
                    nextKey = results.cursor,
                )

            }.onErrorValue(emptyPage)
        }
    }

    /**
     * Returning null means a refresh starts again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, GlobalFoundItem<FoundUser>>): String? {
        return null
    }
}

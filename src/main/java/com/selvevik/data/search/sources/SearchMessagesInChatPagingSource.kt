/*
 * Loads messages matching a query inside one chat, paged forward by a server cursor string. An
 * empty query gets a fixed empty page without an API call. Otherwise the group search endpoint is
 * called on the IO dispatcher inside runSafe, and FoundMessageInChatPicker converts the results.
 */
package com.selvevik.data.search.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.search.picker.FoundMessageInChatPicker
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.network.api.apis.FullTextSearchSpaceControllerApi
import com.selvevik.network.api.models.FullTextSearchInGroupRequest
import com.selvevik.network.api.models.PageableRequestFullTextSearchInGroupRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchMessagesInChatPagingSource(
    private val chatId: Long,
    private val query: String,
    private val apiController: FullTextSearchSpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val foundMessagePicker: FoundMessageInChatPicker
) : PagingSource<String, FoundMessage>() {

    /**
     * This page has no items and null keys, so paging ends in both directions.
     */
    private val emptyPage = LoadResult.Page<String, FoundMessage>(emptyList(), null, null)

    override suspend fun load(params: LoadParams<String>) =
        withContext(Dispatchers.IO) {
            // Only an empty string is filtered, so a one-character query is sent to the server.
            // This check runs outside runSafe.
            return@withContext if (query.isEmpty()) {
                emptyPage
            } else {
                exceptionHandler.runSafe {
                    // The first load sends no cursor because params.key is null. Later loads send
                    // the cursor from the previous response.
                    val response = apiController
                        .searchGroupMessages(
                            PageableRequestFullTextSearchInGroupRequest(
                                body = FullTextSearchInGroupRequest(
                                    searchText = query,
                                    groupId = chatId
                                ),
                                cursor = params.key,
                                limit = params.loadSize
                            )
                        )
                    // Null content becomes an empty list. A null cursor ends appending, and
                    // prevKey stays null, so nothing loads backwards.
                    LoadResult.Page(
                        foundMessagePicker.pick(response.content.orEmpty()),
                        prevKey = null,
                        nextKey = response.cursor
                    )
                }.onErrorValue(emptyPage)
            }
        }

    /**
     * Null makes each refresh reload from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, FoundMessage>): String? = null
}

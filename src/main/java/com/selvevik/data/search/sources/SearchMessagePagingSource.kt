/*
 * Loads global message search results for one query across the given space ids, paged forward by a
 * server cursor string. Each load runs on the IO dispatcher inside exceptionHandler.runSafe: it
 * checks the query against a minimum length set by the configured search version, then calls the
 * search API and converts the returned content with FoundMessagePicker and globalspaceId.
 */
package com.selvevik.data.search.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.search.picker.FoundMessagePicker
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.models.GlobalFullTextSearchRequest
import com.selvevik.network.api.models.PageableRequestGlobalFullTextSearchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchMessagePagingSource(
    private val query: String,
    private val spaceIds: List<Long>,
    private val apiController: FullTextSearchV2SpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val foundMessagePicker: FoundMessagePicker,
    private val globalspaceId: GlobalspaceId,
    private val appConfig: AppConfig
) : PagingSource<String, GlobalFoundItem<FoundMessage>>() {

    /**
     * This page has no items and null keys in both directions, so paging stops. It is returned for
     * short queries and is also passed to onErrorValue.
     */
    private val emptyPage =
        LoadResult.Page<String, GlobalFoundItem<FoundMessage>>(emptyList(), null, null)

    override suspend fun load(params: LoadParams<String>) =
        withContext(Dispatchers.IO) {
            exceptionHandler.runSafe {
                // For example, a two-character query gets emptyPage under VERSION_1, which needs 3
                // characters, but is sent to the server under VERSION_2, which needs 1.
                val minimalRequiredQuerySize = when (appConfig.searchVersion) {
                    AppConfig.SearchVersion.VERSION_1 -> MINIMAL_SEARCH_LENGTH_VERSION_1
                    AppConfig.SearchVersion.VERSION_2 -> MINIMAL_SEARCH_LENGTH_VERSION_2
                }
                return@runSafe if (query.length < minimalRequiredQuerySize) {
                    emptyPage
                } else {
                    // On the first load params.key is null, so no cursor is sent. Later loads pass
                    // back the previous response's cursor, with params.loadSize as the limit.
                    val response = apiController
                        .searchMessages(
                            PageableRequestGlobalFullTextSearchRequest(
                                body = GlobalFullTextSearchRequest(
                                    searchText = query,
                                    workspaceIds = spaceIds
                                ),
                                cursor = params.key,
                                limit = params.loadSize
                            )
                        )
                    // Null content becomes an empty list. A null response cursor makes nextKey
                    // null, which ends appending.
                    LoadResult.Page(
                        data = foundMessagePicker.pick(response.content.orEmpty(), globalspaceId),
                        prevKey = null,
                        nextKey = response.cursor
                    )
                }
            }.onErrorValue(emptyPage)
        }

    /**
     * Returning null makes every refresh restart from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, GlobalFoundItem<FoundMessage>>): String? = null

    companion object {
        private const val MINIMAL_SEARCH_LENGTH_VERSION_1 = 3
        private const val MINIMAL_SEARCH_LENGTH_VERSION_2 = 1
    }
}

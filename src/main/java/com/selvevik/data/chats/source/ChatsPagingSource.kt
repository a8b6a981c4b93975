/*
 * Loads pages of chats that can be mentioned by running a full-text group search scoped to the
 * environment's space. The Paging key is passed through as the server cursor. Items from other
 * workspaces are dropped, and items that cannot be mapped are skipped. Paging only moves forward,
 * and the fallback page on error is empty with no keys, which ends loading.
 */
package com.selvevik.data.chats.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.chats.mapper.toEntity
import com.selvevik.domain.chat.entity.AvailableToMentionChat
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.models.GroupFullTextSearchRequest
import com.selvevik.network.api.models.PageableRequestGroupFullTextSearchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatsPagingSource(
    private val environment: Environment,
    private val query: String?,
    private val fullTextSearchV2SpaceControllerApi: FullTextSearchV2SpaceControllerApi,
    private val exceptionHandler: ExceptionHandler
) : PagingSource<String, AvailableToMentionChat>() {

    /**
     * Null means a refresh always restarts from the first page with a null cursor, not from the
     * last viewed position.
     */
    override fun getRefreshKey(state: PagingState<String, AvailableToMentionChat>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult.Page<String, AvailableToMentionChat> =
        withContext(Dispatchers.IO) {
            exceptionHandler.runSafe {
                // A null query is sent as empty search text. On the first load the key is null.
                val chats = fullTextSearchV2SpaceControllerApi.searchGroupsForMentions(
                    pageableRequestGroupFullTextSearchRequest = PageableRequestGroupFullTextSearchRequest(
                        body = GroupFullTextSearchRequest(
                            searchText = query.orEmpty(),
                            workspaceIds = listOf(environment.spaceId.value)
                        ),
                        cursor = params.key,
                        limit = params.loadSize
                    )
                )
                // With prevKey null, pages cannot be loaded backwards. A null server cursor ends
                // paging.
                LoadResult.Page<String, AvailableToMentionChat>(
                    data = chats.content.filter { it.workspaceId == environment.spaceId.value }
                        .mapNotNull {
                            // mapNotNull drops any item for which toEntity returns null.
                            it.toEntity(environment)
                        },
                    prevKey = null,
                    nextKey = chats.cursor
                )
            }.onErrorValue(
                LoadResult.Page(
                    data = emptyList(),
                    prevKey = null,
                    nextKey = null
                )
            )
        }

}

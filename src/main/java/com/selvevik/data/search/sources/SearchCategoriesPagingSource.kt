/*
 * Runs a global full-text search as a Paging 3 source that yields exactly two pages, each holding
 * one FoundCategories summary instead of a list of individual hits. The first load (Refresh) asks
 * the API for people, groups and channels, and the following Append asks a second endpoint for
 * media, files, links and messages. The first page's non-null next key is what makes Paging
 * request the second page, and the second page's null key stops paging. An empty query, a Prepend,
 * or a failed call all give the shared emptyPage, so load never returns an error result.
 */
package com.selvevik.data.search.sources

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.search.mapper.toFoundChannel
import com.selvevik.data.search.mapper.toFoundGroup
import com.selvevik.data.search.mapper.toLink
import com.selvevik.data.search.picker.FoundFilePicker
import com.selvevik.data.search.picker.FoundMediaPicker
import com.selvevik.data.search.picker.FoundMessagePicker
import com.selvevik.data.search.picker.FoundUserPicker
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.search.entity.FoundCategories
import com.selvevik.domain.search.entity.SearchCategory
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import com.selvevik.network.api.models.GlobalFullTextSearchRequest
import com.selvevik.network.api.models.PageableRequestGlobalFullTextSearchRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every request scopes the search to spaceIds, sent as workspaceIds, and globalspaceId is passed
 * to each picker and mapper when network results are turned into domain items.
 */
class SearchCategoriesPagingSource(
    private val globalspaceId: GlobalspaceId,
    private val query: String,
    private val spaceIds: List<Long>,
    private val apiController: FullTextSearchV2SpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val foundMediaPicker: FoundMediaPicker,
    private val foundFilePicker: FoundFilePicker,
    private val foundUserPicker: FoundUserPicker,
    private val foundMessagePicker: FoundMessagePicker
) : PagingSource<String, FoundCategories>() {

    override suspend fun load(params: LoadParams<String>): LoadResult.Page<String, FoundCategories> {
        // The network calls and the mapping both run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // A blank search returns no data and null keys without calling the API, so Paging ends
            // the list at once.
            if (query.isEmpty())
                return@withContext emptyPage

            exceptionHandler.runSafe<LoadResult.Page<String, FoundCategories>> {
                val loadSize = params.loadSize
                // The page to build is chosen by the type of params and not by the key, so the key
                // string itself is never read.
                when (params) {
                    is LoadParams.Refresh -> {
                        val request = PageableRequestGlobalFullTextSearchRequest(
                            GlobalFullTextSearchRequest(query, workspaceIds = spaceIds),
                            limit = loadSize
                        )
                        // Only the first page uses this endpoint; a null list in the response is
                        // treated as empty.
                        val response = apiController.searchGroupsAndPeople(request)

                        val users = response.users.orEmpty().map { foundUserPicker.pick(it) }
                        val groups = response.groups.orEmpty()
                            .map { it.toFoundGroup(globalspaceId) }
                        val channels = response.channels.orEmpty()
                            .map { it.toFoundChannel(globalspaceId) }

                        // Each category keeps at most MAX_ITEMS items. For example, 14 users show
                        // 10 with isExistMore = true, and exactly 10 give isExistMore = false. The
                        // request asks for loadSize items, so isExistMore can be true only when loadSize is
                        // above MAX_ITEMS.
                        val userData = FoundCategories.ChatAndUser(
                            users = SearchCategory(users.take(MAX_ITEMS), isExistMore = users.size > MAX_ITEMS),
                            groups = SearchCategory(groups.take(MAX_ITEMS), isExistMore = groups.size > MAX_ITEMS),
                            channels = SearchCategory(channels.take(MAX_ITEMS), isExistMore = channels.size > MAX_ITEMS),
                        )

                        // A non-null nextKey tells Paging that an Append is possible, and that
                        // Append is what loads the message categories.
                        LoadResult.Page(
                            data = listOf(userData),
                            prevKey = null,
                            nextKey = KEY_NEXT
                        )
                    }

                    is LoadParams.Append -> {
                        val request = PageableRequestGlobalFullTextSearchRequest(
                            GlobalFullTextSearchRequest(query, workspaceIds = spaceIds),
                            limit = loadSize
                        )
                        // This uses the same request shape as the Refresh branch but a different
                        // endpoint.
                        val response = apiController.searchMediaAndMessages(request)

                        val media = foundMediaPicker.pick(response.media.orEmpty(), globalspaceId)
                        val files = foundFilePicker.pick(response.files.orEmpty(), globalspaceId)
                        val links = response.urls.orEmpty()
                            .map { it.toLink(globalspaceId) }
                        val messages =
                            foundMessagePicker.pick(response.messages.orEmpty(), globalspaceId)

                        val messageData = FoundCategories.MessageAndAttachment(
                            media = SearchCategory(
                                media.take(MAX_ITEMS),
                                isExistMore = media.size > MAX_ITEMS
                            ),
                            files = SearchCategory(
                                files.take(MAX_ITEMS),
                                isExistMore = files.size > MAX_ITEMS
                            ),
                            links = SearchCategory(
                                links.take(MAX_ITEMS),
                                isExistMore = links.size > MAX_ITEMS
                            ),
                            messages = SearchCategory(
                                messages.take(MAX_ITEMS),
                                isExistMore = messages.size > MAX_ITEMS
                            )
                        )

                        // KEY_END is null, so after this page Paging makes no further Append
                        // calls.
                        LoadResult.Page(
                            data = listOf(messageData),
                            prevKey = null,
                            nextKey = KEY_END
                        )
                    }

                    is LoadParams.Prepend -> emptyPage
                }
            }.onErrorValue(emptyPage)
        }
    }

    /**
     * Returning null makes every refresh start again from the people-and-chats page.
     */
    override fun getRefreshKey(state: PagingState<String, FoundCategories>): String? = null

    /**
     * Both keys are null, so whenever this is returned it also ends paging in both directions.
     */
    private val emptyPage =
        LoadResult.Page<String, FoundCategories>(
            data = emptyList(),
            prevKey = null,
            nextKey = null
        )

    companion object {
        // Only the fact that this is non-null matters, because load never inspects its value.
        private const val KEY_NEXT = "searchNext"
        private val KEY_END: String? = null

        // This caps the items kept per category on both pages.
        private const val MAX_ITEMS = 10
    }
}

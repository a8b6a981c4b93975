/*
 * Turns two input streams, a search query and a list of space filters, into paged search results
 * for each kind of found item and for a mixed all-categories view. Each public method pairs the
 * latest filter list with the latest query and, for every new pair, builds a fresh Pager whose
 * paging source handles one result kind. All methods share the same API controller, exception
 * handler and global space id. Each source receives only the pickers it takes. Paging state lives
 * inside each Pager, while this class keeps only fixed dependencies.
 */
package com.selvevik.data.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.search.picker.FoundFilePicker
import com.selvevik.data.search.picker.FoundMediaPicker
import com.selvevik.data.search.picker.FoundMessagePicker
import com.selvevik.data.search.picker.FoundUserPicker
import com.selvevik.data.search.sources.SearchCategoriesPagingSource
import com.selvevik.data.search.sources.SearchChannelPagingSource
import com.selvevik.data.search.sources.SearchFilePagingSource
import com.selvevik.data.search.sources.SearchGroupPagingSource
import com.selvevik.data.search.sources.SearchLinkPagingSource
import com.selvevik.data.search.sources.SearchMediaPagingSource
import com.selvevik.data.search.sources.SearchMessagePagingSource
import com.selvevik.data.search.sources.SearchUserPagingSource
import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.search.GlobalSearchRepository
import com.selvevik.domain.search.entity.FoundCategories
import com.selvevik.domain.search.entity.FoundChannel
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.domain.search.entity.FoundGroup
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.domain.search.entity.FoundUser
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import toothpick.InjectConstructor

/**
 * Created through Toothpick constructor injection. Every dependency is kept as a read-only field
 * except environment, which is read once to derive globalspaceId.
 */
@InjectConstructor
class GlobalSearchRepositoryImpl(
    environment: Environment,
    private val apiController: FullTextSearchV2SpaceControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val foundMediaPicker: FoundMediaPicker,
    private val foundFilePicker: FoundFilePicker,
    private val foundUserPicker: FoundUserPicker,
    private val foundMessagePicker: FoundMessagePicker,
    private val appConfig: AppConfig
) : GlobalSearchRepository {

    companion object {

        /**
         * Page size for the mixed all-categories search. With PagingConfig defaults, the first
         * load asks for three pages (33 items), and the next page is prefetched once the reader
         * comes within 11 items of the loaded end.
         */
        private const val DEFAULT_ALL_PAGE_SIZE = 11

        /**
         * Page size for every single-kind search. By the same PagingConfig defaults, the first
         * load requests 201 items and each later load requests 67.
         */
        private const val DEFAULT_PAGE_SIZE = 67
    }

    /**
     * Precondition: the environment's spaceId must be a GlobalspaceId. Any other SpaceId subtype
     * makes this cast throw ClassCastException while the repository is being built, before any
     * search can run.
     */
    private val globalspaceId = environment.spaceId as GlobalspaceId

    /**
     * combine emits nothing until both filterSpaceIds and searchQuery have emitted at least once,
     * then emits again on every change of either. flatMapLatest cancels collection of the previous
     * Pager's flow. Typing "ab" after "a" therefore stops loading results for "a" and restarts
     * from the first page for "ab". Nothing here drops duplicates, so an upstream that re-emits
     * the same values also restarts paging.
     */
    override fun searchInAllCategories(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>
    ): Flow<PagingData<FoundCategories>> =
        combine(filterSpaceIds, searchQuery) { spaces, query -> Pair(spaces, query) }
            .flatMapLatest { (spaces, query) ->
                val pagingSourceFactory = Pager(
                    config = PagingConfig(
                        pageSize = DEFAULT_ALL_PAGE_SIZE,
                    )
                ) {
                    // The Pager calls this factory whenever it needs a new source, for example
                    // after invalidation. Each call captures the same query and spaces from this
                    // pair. This is the only source handed all four pickers.
                    SearchCategoriesPagingSource(
                        globalspaceId = globalspaceId,
                        query = query,
                        spaceIds = spaces.map(SpaceId::value),
                        apiController = apiController,
                        exceptionHandler = exceptionHandler,
                        foundMediaPicker = foundMediaPicker,
                        foundFilePicker = foundFilePicker,
                        foundUserPicker = foundUserPicker,
                        foundMessagePicker = foundMessagePicker
                    )
                }
                // Becomes the inner flow of flatMapLatest, so collectors receive PagingData for
                // the current pair only.
                pagingSourceFactory.flow
            }

    /**
     * Uses the same combine and flatMapLatest pipeline as searchInAllCategories, but with
     * DEFAULT_PAGE_SIZE. An empty filter list is passed on as an empty id list, and the paging
     * source decides what that means.
     */
    override fun searchUsers(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>
    ): Flow<PagingData<GlobalFoundItem<FoundUser>>> =
        combine(filterSpaceIds, searchQuery) { spaces, query -> Pair(spaces, query) }
            .flatMapLatest { (spaces, query) ->
                val pagingSourceFactory = Pager(
                    config = PagingConfig(
                        pageSize = DEFAULT_PAGE_SIZE,
                    )
                ) {
                    // Unlike the other sources built here, this one is given no globalspaceId. It
                    // receives only the query, the raw space id values and the user picker.
                    SearchUserPagingSource(
                        query = query,
                        spaceIds = spaces.map(SpaceId::value),
                        apiController = apiController,
                        exceptionHandler = exceptionHandler,
                        foundUserPicker = foundUserPicker
                    )
                }
                pagingSourceFactory.flow
            }

    /**
     * Channel search: a new pair restarts paging, just as in the other methods.
     */
    override fun searchChannels(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>
    ): Flow<PagingData<GlobalFoundItem<FoundChannel>>> =
        combine(filterSpaceIds, searchQuery) { spaces, query -> Pair(spaces, query) }
            .flatMapLatest { (spaces, query) ->
                val pagingSourceFactory = Pager(
                    config = PagingConfig(
                        pageSize = DEFAULT_PAGE_SIZE,
                    )
                ) {
                    // No picker is passed here. The source gets only the query, the ids, the
                    // shared API and error handling, and the global space id.
                    SearchChannelPagingSource(
                        query = query,
                        spaceIds = spaces.map(SpaceId::value),
                        apiController = apiController,
                        exceptionHandler = exceptionHandler,
                        globalspaceId = globalspaceId,
                    )
                }
                pagingSourceFactory.flow
            }

    /**
     * Group search, built like searchChannels but with its own source type.
     */
    override fun searchGroups(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>
    ): Flow<PagingData<GlobalFoundItem<FoundGroup>>> =
        combine(filterSpaceIds, searchQuery) { spaces, query -> Pair(spaces, query) }
            .flatMapLatest { (spaces, query) ->
                val pagingSourceFactory = Pager(
                    config = PagingConfig(
                        pageSize = DEFAULT_PAGE_SIZE,
                    )
                ) {
                    // Takes the same arguments as the channel source, so the two searches differ
                    // only in which paging source issues the request.
                    SearchGroupPagingSource(
                        query = query,
                        spaceIds = spaces.map(SpaceId::value),
                        apiController = apiController,
                        exceptionHandler = exceptionHandler,
                        globalspaceId = globalspaceId,
                    )
                }
                pagingSourceFactory.flow
            }

    /**
     * Message search with the default page size.
     */
    override fun searchMessages(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>
    ): Flow<PagingData<GlobalFoundItem<FoundMessage>>> =
        combine(filterSpaceIds, searchQuery) { spaces, query -> Pair(spaces, query) }
            .flatMapLatest { (spaces, query) ->
                val pagingSourceFactory = Pager(
                    config = PagingConfig(
                        pageSize = DEFAULT_PAGE_SIZE,
                    )
                ) {
                    // This is the only source that also receives appConfig, alongside the message
                    // picker and the global space id.
                    SearchMessagePagingSource(
                        query = query,
                        spaceIds = spaces.map(SpaceId::value),
                        apiController = apiController,
                        exceptionHandler = exceptionHandler,
                        foundMessagePicker = foundMessagePicker,
                        globalspaceId = globalspaceId,
                        appConfig = appConfig
                    )
                }
                pagingSourceFactory.flow
            }

    /**
     * Link results are emitted as GlobalFoundItem of the attachment Link entity itself, not of a
     * search-specific entity.
     */
    override fun searchLinks(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>
    ): Flow<PagingData<GlobalFoundItem<Link>>> =
        combine(filterSpaceIds, searchQuery) { spaces, query -> Pair(spaces, query) }
            .flatMapLatest { (spaces, query) ->
                val pagingSourceFactory = Pager(
                    config = PagingConfig(
                        pageSize = DEFAULT_PAGE_SIZE,
                    )
                ) {
                    // Built without any picker. The source receives only the global space id, the
                    // query, the ids and the shared API and error handling.
                    SearchLinkPagingSource(
                        globalspaceId = globalspaceId,
                        query = query,
                        spaceIds = spaces.map(SpaceId::value),
                        apiController = apiController,
                        exceptionHandler = exceptionHandler
                    )
                }
                pagingSourceFactory.flow
            }

    /**
     * Media search with the default page size.
     */
    override fun searchMedia(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>
    ): Flow<PagingData<GlobalFoundItem<FoundMedia>>> =
        combine(filterSpaceIds, searchQuery) { spaces, query -> Pair(spaces, query) }
            .flatMapLatest { (spaces, query) ->
                val pagingSourceFactory = Pager(
                    config = PagingConfig(
                        pageSize = DEFAULT_PAGE_SIZE,
                    )
                ) {
                    // Receives the media picker, the same instance that is also handed to the
                    // all-categories source.
                    SearchMediaPagingSource(
                        globalspaceId = globalspaceId,
                        query = query,
                        spaceIds = spaces.map(SpaceId::value),
                        apiController = apiController,
                        exceptionHandler = exceptionHandler,
                        foundMediaPicker = foundMediaPicker
                    )
                }
                pagingSourceFactory.flow
            }

    /**
     * File search, the last single-kind search, using the same pipeline as the others.
     */
    override fun searchFiles(
        searchQuery: Flow<String>,
        filterSpaceIds: Flow<List<SpaceId>>
    ): Flow<PagingData<GlobalFoundItem<FoundFile>>> =
        combine(filterSpaceIds, searchQuery) { spaces, query -> Pair(spaces, query) }
            .flatMapLatest { (spaces, query) ->
                val pagingSourceFactory = Pager(
                    config = PagingConfig(
                        pageSize = DEFAULT_PAGE_SIZE,
                    )
                ) {
                    // Receives the shared file picker together with the global space id. The space
                    // ids are unwrapped to their raw values, as in every other source.
                    SearchFilePagingSource(
                        query = query,
                        spaceIds = spaces.map(SpaceId::value),
                        apiController = apiController,
                        exceptionHandler = exceptionHandler,
                        foundFilePicker = foundFilePicker,
                        globalspaceId = globalspaceId
                    )
                }
                pagingSourceFactory.flow
            }

}

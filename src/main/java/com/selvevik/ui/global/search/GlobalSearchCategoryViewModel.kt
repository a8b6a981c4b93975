/*
 * Backs a global search screen in which one query string and the set of spaces chosen for search
 * drive a separate paged result stream for each category: all, users, groups, channels, links,
 * messages, media and files. search() writes into a state flow, and the debounced searchQuery flow
 * built from it is handed, together with the selected-for-search space ids, to every category use
 * case. Most category streams are combined with the user's selected spaces, then either mapped
 * here to displayable paging items or paired with those spaces for the screen to map. The
 * remaining methods act on results: opening a user chat, removing recent entries, downloading or
 * cancelling files, and routing links.
 */
package com.selvevik.ui.global.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase
import com.selvevik.domain.search.entity.FoundCategories
import com.selvevik.domain.search.entity.FoundChannel
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.domain.search.entity.FoundGroup
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.domain.search.entity.FoundUser
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.domain.search.usecase.GetSpacesForSearchUseCase
import com.selvevik.domain.search.usecase.RemoveFromRecentlyFoundItemsUseCase
import com.selvevik.domain.search.usecase.SaveToRecentlyFoundItemsUseCase
import com.selvevik.domain.search.usecase.SearchChannelsUseCase
import com.selvevik.domain.search.usecase.SearchFilesUseCase
import com.selvevik.domain.search.usecase.SearchGroupsUseCase
import com.selvevik.domain.search.usecase.SearchInAllCategoriesUseCase
import com.selvevik.domain.search.usecase.SearchLinksUseCase
import com.selvevik.domain.search.usecase.SearchMediaUseCase
import com.selvevik.domain.search.usecase.SearchMessagesUseCase
import com.selvevik.domain.search.usecase.SearchUsersUseCase
import com.selvevik.domain.space.entity.Space
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.global.search.mapper.toPagingGlobalFoundChannel
import com.selvevik.ui.global.search.mapper.toPagingGlobalFoundGroup
import com.selvevik.ui.global.search.mapper.toUI
import com.selvevik.ui.global.search.mapper.toUISpace
import com.selvevik.ui.global.search.model.GlobalSearchChannelUIModel
import com.selvevik.ui.global.search.model.GlobalSearchFileUIModel
import com.selvevik.ui.global.search.model.GlobalSearchGeneralGroupUIModel
import com.selvevik.ui.global.search.model.GlobalSearchGroupUIModel
import com.selvevik.ui.global.search.model.GlobalSearchLinkUIModel
import com.selvevik.ui.global.search.model.GlobalSearchMediaUIModel
import com.selvevik.ui.global.search.model.GlobalSearchMessageUIModel
import com.selvevik.ui.global.search.model.GlobalSearchSavedUIModel
import com.selvevik.ui.global.search.model.GlobalSearchUiModel
import com.selvevik.ui.global.search.model.SpaceUIModel
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

/**
 * Constructor parameters without val are used only while the flow properties below are
 * initialized, so every pipeline is built once, when the ViewModel is created.
 */
@InjectConstructor
class GlobalSearchCategoryViewModel(
    val environment: Environment,
    getSelectedSpacesUseCase: GetSelectedSpacesUseCase,
    getSpacesForSearchUseCase: GetSpacesForSearchUseCase,
    getSearchInAllCategoriesUseCase: SearchInAllCategoriesUseCase,
    searchUsersUseCase: SearchUsersUseCase,
    searchGroupsUseCase: SearchGroupsUseCase,
    searchChannelsUseCase: SearchChannelsUseCase,
    searchLinksUseCase: SearchLinksUseCase,
    searchMediaUseCase: SearchMediaUseCase,
    searchMessagesUseCase: SearchMessagesUseCase,
    searchFilesUseCase: SearchFilesUseCase,
    private val saveToRecentlyFoundItemsUseCase: SaveToRecentlyFoundItemsUseCase,
    private val removeFromRecentlyFoundItemsUseCase: RemoveFromRecentlyFoundItemsUseCase,
    private val getChatStateIdUseCase: GetChatStateIdUseCase,
    private val screenRouter: AppScreenRouter,
    private val actionRouter: ActionRouter,
    private val downloadFileUseCase: DownloadFileUseCase,
    private val cancelFileDownloadUseCase: CancelFileDownloadUseCase,
    private val canOpenLinkInternalUseCase: CanOpenLinkInternalUseCase,
    exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * Starts as true, so the screen shows loading before any result arrives. search() sets it to
     * true, and only an outside call to changeLoading(false) clears it.
     */
    private val _loadingDataQuery = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _loadingDataQuery.asStateFlow()

    /**
     * Starts empty, so the first value through searchQuery is "" at index 0 and reaches the use
     * cases without delay. Because this is a StateFlow, writing the same text again emits nothing.
     */
    private val _searchQuery = MutableStateFlow("")

    // The initial query passes through immediately, later ones are debounced.
    val searchQuery: Flow<String> = _searchQuery.asStateFlow()
        .withIndex()
        .debounce { if (it.index == 0) 0L else 500 }
        .map { it.value }

    /**
     * Spaces for which toUISpace returns null are dropped. stateIn with a null seed, followed by
     * filterNotNull, makes collectors wait for the first real list. It also shares one upstream
     * among all the combine() calls below; WhileSubscribed with no timeout stops that upstream
     * when the last collector leaves.
     */
    private val selectedSpace: Flow<List<SpaceUIModel>> = getSelectedSpacesUseCase.invoke()
        .map { it.mapNotNull(Space::toUISpace) }
        .distinctUntilChanged()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Uses the same sharing as selectedSpace. These raw ids reach every search use case unchanged
     * as the space filter.
     */
    private val selectedForSearchIds: Flow<List<SpaceId>> = getSpacesForSearchUseCase.invoke()
        .distinctUntilChanged()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * cachedIn keeps pages that have already loaded inside viewModelScope, so re-collecting the
     * stream or combining it below does not restart loading.
     */
    private val allPagingData: Flow<PagingData<FoundCategories>> = getSearchInAllCategoriesUseCase(
        searchQuery = searchQuery,
        filterSpaceIds = selectedForSearchIds
    )
        .catchAll(exceptionHandler)
        .distinctUntilChanged()
        .cachedIn(viewModelScope)

    /**
     * Emits a new pair whenever either source changes. A change in space selection alone therefore
     * re-emits the current PagingData with the new space list.
     */
    val all: Flow<Pair<List<SpaceUIModel>, PagingData<FoundCategories>>> = combine(
        selectedSpace,
        allPagingData
    ) { selected, paging ->
        selected to paging
    }
        .catchAll(exceptionHandler)
        .distinctUntilChanged()

    /**
     * Unlike the other categories, user results are exposed without the selected spaces.
     */
    val users: Flow<PagingData<GlobalFoundItem<FoundUser>>> = searchUsersUseCase(
        searchQuery = searchQuery,
        filterSpaceIds = selectedForSearchIds
    )
        .catchAll(exceptionHandler)
        .distinctUntilChanged()
        .cachedIn(viewModelScope)

    private val groupsPagingData: Flow<PagingData<GlobalFoundItem<FoundGroup>>> = searchGroupsUseCase(
        searchQuery,
        selectedForSearchIds
    ).catchAll(exceptionHandler).distinctUntilChanged().cachedIn(viewModelScope)

    /**
     * Mapping into DisplayableItem happens inside combine, so the cachedIn step that follows
     * caches items that are already mapped, built with whatever space list was current at that
     * emission.
     */
    val groups: Flow<PagingData<DisplayableItem>> = combine(
        selectedSpace,
        groupsPagingData
    ) { selected, paging ->
        paging.toPagingGlobalFoundGroup(selected)
    }
        .distinctUntilChanged()
        .cachedIn(viewModelScope)
        .catchAll(exceptionHandler)

    /**
     * The inputs are the same as for users. The result is cached here before the space-aware
     * mapping in channels.
     */
    private val channelsPagingData: Flow<PagingData<GlobalFoundItem<FoundChannel>>> = searchChannelsUseCase(
        searchQuery = searchQuery,
        filterSpaceIds = selectedForSearchIds
    ).catchAll(exceptionHandler).distinctUntilChanged().cachedIn(viewModelScope)

    /**
     * Each new list of selected spaces re-runs toPagingGlobalFoundChannel over the current cached
     * paging data.
     */
    val channels: Flow<PagingData<DisplayableItem>> = combine(
        selectedSpace,
        channelsPagingData
    ) { selected, paging ->
        paging.toPagingGlobalFoundChannel(selected)
    }
        .catchAll(exceptionHandler)
        .distinctUntilChanged()
        .cachedIn(viewModelScope)

    /**
     * Raw Link results, cached before being mapped with the selected spaces.
     */
    private val linksPagingData: Flow<PagingData<GlobalFoundItem<Link>>> = searchLinksUseCase(
        searchQuery,
        selectedForSearchIds
    ).catchAll(exceptionHandler).distinctUntilChanged().cachedIn(viewModelScope)

    /**
     * The toUI mapper receives the space list, so link items are rebuilt when the selection
     * changes.
     */
    val links: Flow<PagingData<DisplayableItem>> = combine(
        selectedSpace,
        linksPagingData
    ) { selected, paging ->
        paging.toUI(selected)
    }
        .catchAll(exceptionHandler)
        .distinctUntilChanged()
        .cachedIn(viewModelScope)

    private val messagesPagingData: Flow<PagingData<GlobalFoundItem<FoundMessage>>> = searchMessagesUseCase(
        searchQuery,
        selectedForSearchIds
    ).catchAll(exceptionHandler).distinctUntilChanged().cachedIn(viewModelScope)
    /**
     * Messages, media and files are left unmapped here. The screen receives the space list next to
     * the paging data and does the mapping itself.
     */
    val messages: Flow<Pair<List<SpaceUIModel>, PagingData<GlobalFoundItem<FoundMessage>>>> = combine(
        selectedSpace,
        messagesPagingData
    ) { selected, paging ->
        selected to paging
    }
        .catchAll(exceptionHandler)
        .distinctUntilChanged()

    private val mediaPagingData: Flow<PagingData<GlobalFoundItem<FoundMedia>>> = searchMediaUseCase(
        searchQuery,
        selectedForSearchIds
    ).catchAll(exceptionHandler).distinctUntilChanged().cachedIn(viewModelScope)
    /**
     * Follows the same pairing pattern as messages, with media results.
     */
    val media: Flow<Pair<List<SpaceUIModel>, PagingData<GlobalFoundItem<FoundMedia>>>> = combine(
        selectedSpace,
        mediaPagingData
    ) { selected, paging ->
        selected to paging
    }
        .catchAll(exceptionHandler)
        .distinctUntilChanged()

    private val filesPagingData: Flow<PagingData<GlobalFoundItem<FoundFile>>> = searchFilesUseCase(
        searchQuery,
        selectedForSearchIds
    ).catchAll(exceptionHandler).distinctUntilChanged().cachedIn(viewModelScope)
    /**
     * Follows the same pairing pattern as messages, with file results.
     */
    val files: Flow<Pair<List<SpaceUIModel>, PagingData<GlobalFoundItem<FoundFile>>>> = combine(
        selectedSpace,
        filesPagingData
    ) { selected, paging ->
        selected to paging
    }
        .catchAll(exceptionHandler)
        .distinctUntilChanged()

    /**
     * Loading is raised only when the text actually changes. Example: with "ab" stored,
     * search("ab") changes nothing. search("abc") sets loading to true and stores the new text,
     * which reaches the use cases about 500 ms later.
     */
    fun search(query: String) {
        if (_searchQuery.value != query) changeLoading(true)
        _searchQuery.tryEmit(query)
    }

    /**
     * tryEmit on a MutableStateFlow always succeeds, and setting the value already held does not
     * notify collectors.
     */
    fun changeLoading(isLoading: Boolean) {
        _loadingDataQuery.tryEmit(isLoading)
    }

    /**
     * Steps run in order inside one coroutine: resolve the chat id, optionally record the recent
     * entry, then navigate. A failure in any step goes to ExceptionHandlers.default, and the steps
     * after it do not run.
     */
    fun openUserChat(userId: UserId, withSaveToRecently: Boolean) {
        viewModelScope.launch(ExceptionHandlers.default) {
            val id = getChatStateIdUseCase.invoke(userId)

            // The cast throws if environment.spaceId is not a GlobalspaceId. Because this happens
            // before openChat, navigation is skipped in that case.
            if (withSaveToRecently) saveToRecentlyFoundItemsUseCase(
                userId = userId,
                spaceId = environment.spaceId as GlobalspaceId
            )
            screenRouter.openChat(id)
        }
    }

    /**
     * Turns each supported UI model into a chat id and its space id. For messages, media, links
     * and files, the chat id is read from the item's nested id and wrapped in UnknownChatId.
     */
    fun clearRecently(item: GlobalSearchUiModel) {
        viewModelScope.launch(ExceptionHandlers.default) {
            // Any other model type reaches error(), which throws inside the coroutine. The default
            // handler receives it, and nothing is removed.
            val (id, space) = when (item) {
                is GlobalSearchSavedUIModel -> item.savedChatId to item.space.spaceId
                is GlobalSearchChannelUIModel -> item.channelId to item.space.spaceId
                is GlobalSearchGroupUIModel -> item.groupId to item.space.spaceId
                is GlobalSearchGeneralGroupUIModel -> item.chatId to item.space.spaceId
                is GlobalSearchMessageUIModel -> UnknownChatId(item.messageId.chatId) to item.space.spaceId
                is GlobalSearchMediaUIModel -> UnknownChatId(item.id.chatId) to item.space.spaceId
                is GlobalSearchLinkUIModel -> UnknownChatId(item.linkId.messageId.chatId) to item.space.spaceId
                is GlobalSearchFileUIModel -> UnknownChatId(item.id.chatId) to item.space.spaceId
                else -> error("Unsupported Category Type ${item::class.simpleName}")
            }

            removeFromRecentlyFoundItemsUseCase.invoke(id, space)
        }
    }

    /**
     * Each call launches its own coroutine and passes only the state's fileStateId to the use
     * case. Failures go to the default handler.
     */
    fun downloadFileToLocal(state: File.State) {
        viewModelScope.launch(ExceptionHandlers.default) {
            val fileStateId = state.fileStateId
            downloadFileUseCase.invoke(fileStateId)
        }
    }

    /**
     * Identified by fileStateId in the same way as downloadFileToLocal, in a separate coroutine
     * per call.
     */
    fun cancelDownloadFile(state: File.State) {
        viewModelScope.launch(ExceptionHandlers.default) {
            val fileStateId = state.fileStateId
            cancelFileDownloadUseCase.invoke(fileStateId)
        }
    }

    /**
     * Runs synchronously on the caller's thread. The URL opens through the internal route when the
     * use case accepts it, and through the external route otherwise.
     */
    fun openLink(url: String) {
        if (canOpenLinkInternalUseCase.invoke(url)) {
            actionRouter.openLinkInternal(url)
        } else {
            actionRouter.openLink(url)
        }
    }
}

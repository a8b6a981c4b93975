/*
 * Backs a global search screen: it turns the user's selected spaces into UI models and narrows
 * them to the spaces chosen for search. It also pairs those spaces with recently found items. One
 * shared, null-filtered spaces flow feeds both public flows. The workspace active at construction
 * is remembered so the screen can switch back to it later, and recent items are synced once at
 * startup.
 */
package com.selvevik.ui.global.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.search.entity.RecentlyActionResult
import com.selvevik.domain.search.entity.RecentlyFoundItem
import com.selvevik.domain.search.usecase.GetRecentlyFoundItemsUseCase
import com.selvevik.domain.search.usecase.GetSpacesForNoDeleteUseCase
import com.selvevik.domain.search.usecase.GetSpacesForSearchUseCase
import com.selvevik.domain.search.usecase.RemoveFromRecentlyFoundItemsUseCase
import com.selvevik.domain.search.usecase.SyncRecentlyFoundItemsUseCase
import com.selvevik.ui.global.search.mapper.toUISpace
import com.selvevik.ui.global.search.model.GlobalspaceUIModel
import com.selvevik.ui.global.search.model.SpaceUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class GlobalSearchViewModel(
    getSelectedSpacesUseCase: GetSelectedSpacesUseCase,
    getRecentlyUseCase: GetRecentlyFoundItemsUseCase,
    getSpacesForNoDeleteUseCase: GetSpacesForNoDeleteUseCase,
    private val syncRecentlyFoundItemsUseCase: SyncRecentlyFoundItemsUseCase,
    private val removeFromRecentlyFoundItemsUseCase: RemoveFromRecentlyFoundItemsUseCase,
    getSpacesForSearchUseCase: GetSpacesForSearchUseCase,
    private val getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
    private val getActiveEnvironmentUseCase: GetActiveEnvironmentUseCase,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {
    /**
     * Mapping drops spaces whose toUISpace returns null. stateIn with a null seed lets all
     * collectors share one upstream while subscribed, and filterNotNull hides the seed, so nothing
     * is emitted before the first real list.
     */
    private val spaces = getSelectedSpacesUseCase()
        .map { it.mapNotNull { space -> space.toUISpace() } }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    private val selectedForSearch = getSpacesForSearchUseCase()

    private val spaceIdsForRecently = getSpacesForNoDeleteUseCase()

    /**
     * Global spaces always pass, and others pass only when chosen for search. For example,
     * [Global, A, B] with [B] selected gives [Global, B]. Nothing is emitted until both sources
     * have emitted once.
     */
    val spacesSelected: Flow<List<SpaceUIModel>> = combine(
        selectedForSearch,
        spaces
    ) { selectedForSearch, spaces ->
        spaces.filter { it is GlobalspaceUIModel || selectedForSearch.contains(it.spaceId) }
    }.catchAll(exceptionHandler)

    /**
     * When no spaces are available, the recent items are also replaced with an empty list, so the
     * pair never shows items without spaces.
     */
    val recentlyItems: Flow<Pair<List<SpaceUIModel>, List<RecentlyFoundItem>>> = combine(
        spaces,
        getRecentlyUseCase.invoke(spaceIdsForRecently)
    ) { spaces, recently ->
        if (spaces.isEmpty()) Pair(listOf(), listOf())
        else Pair(spaces, recently)
    }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * This is read once, when the view model is built, and it is null if no environment or
     * workspace is active then.
     */
    private var originalWorkSpaceId: SpaceId? = getActiveEnvironmentUseCase()?.workspaceActiveEnvironment?.spaceId
    suspend fun isTabAllAvailable(): Boolean = getFeatureEnabledUseCase(Feature.GLOBAL_SEARCH_ALL_TAB).first()

    /**
     * Switches back only when a workspace was captured and the active one now differs from it.
     * Matching or null current values behave as follows: equal means no call, and a null current
     * counts as different.
     */
    suspend fun checkChangeWorkSpaceForReturnOriginal() {
        originalWorkSpaceId?.let { orig ->
            val curr = getActiveEnvironmentUseCase()?.workspaceActiveEnvironment?.spaceId
            if (orig != curr) setWorkspaceInActiveEnvironmentUseCase.invokeAsync(originalWorkSpaceId as WorkspaceId)
        }
    }

    /**
     * Errors from removal are reported through the exception handler, and onErrorValue substitutes
     * UNKNOWN_ERROR as the result.
     */
    suspend fun clearRecently() = exceptionHandler.runSafe { removeFromRecentlyFoundItemsUseCase() }
        .onErrorValue(RecentlyActionResult.UNKNOWN_ERROR)

    init {
        // Runs in viewModelScope, so the sync is cancelled if the view model is cleared before it
        // finishes.
        viewModelScope.launch {
            exceptionHandler.runSafe { syncRecentlyFoundItemsUseCase() }
        }
    }
}

/*
 * Backs a filter screen where the user picks which spaces a search covers. Loaded spaces, minus
 * deleted loaded workspaces, become UI models, which are combined with the current selection ids
 * into a sorted list with a selected flag per item and an all-selected flag. The init collector
 * feeds the current selection and records the first non-empty selection as a baseline. The toggle
 * methods rewrite the selection and recompute whether it differs from that baseline. saveSelected
 * persists the selection, doing nothing until one has arrived.
 */
package com.selvevik.ui.global.search.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.search.usecase.GetSpacesForSearchUseCase
import com.selvevik.domain.search.usecase.SaveSpacesForSearchUseCase
import com.selvevik.domain.space.entity.Space
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.ui.global.search.mapper.toUISelectedWorkspace
import com.selvevik.ui.global.search.mapper.toUISpace
import com.selvevik.ui.global.search.model.GlobalspaceUIModel
import com.selvevik.ui.global.search.model.SpaceUIModel
import com.selvevik.ui.global.search.model.WorkspaceUIModel
import com.selvevik.ui.global.search.model.filter.SpaceFilterUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor
import java.util.Locale
import kotlin.comparisons.compareBy

@InjectConstructor
class SpacesFilterViewModel(
    getSelectedSpacesUseCase: GetSelectedSpacesUseCase,
    private val getSpacesForSearchUseCase: GetSpacesForSearchUseCase,
    private val saveSpacesForSearchUseCase: SaveSpacesForSearchUseCase,
    exceptionHandler: ExceptionHandler,
) : ViewModel() {

    private val _existChanges = MutableStateFlow(false)
    val existChanges: StateFlow<Boolean> = _existChanges.asStateFlow()

    /**
     * Only Workspace.Loaded entries flagged deleted are dropped; every other space type passes
     * through.
     */
    private var allSpaces = getSelectedSpacesUseCase()
        .map { spaces ->
            spaces.filter { space ->
                when (space) {
                    is Workspace.Loaded -> !space.deleted
                    else -> true
                }
            }
        }
    /**
     * stateIn with a null initial value plus filterNotNull makes collectors wait for the first
     * mapped list instead of seeing an empty one; spaces whose toUISpace result is null are
     * dropped.
     */
    private val selectedSpace: Flow<List<SpaceUIModel>> = allSpaces
        .map { it.mapNotNull(Space::toUISpace) }
        .distinctUntilChanged()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    // запомнить что было до любых изменений
    internal val selectedOld = MutableStateFlow<List<SpaceId>>(emptyList())
    /**
     * Null until the use case emits, so spaces, which waits on filterNotNull, shows nothing before
     * a selection is known.
     */
    internal val selectedForSearchIds = MutableStateFlow<List<SpaceId>?>(null)

    /**
     * GlobalspaceUIModel items sort first because false orders before true, then workspaces by
     * lowercased name; a global space is marked selected whether or not its id is in the
     * selection.
     */
    val spaces: Flow<List<SpaceFilterUIModel>> = selectedSpace
        .combine(
            flow = selectedForSearchIds.filterNotNull()
        ) { spaces, selectedIds ->
            spaces
                .sortedWith(
                    compareBy(
                        { it !is GlobalspaceUIModel },
                        { (it as? WorkspaceUIModel)?.name?.lowercase(Locale.getDefault()) }
                    )
                )
                .map { workspace ->
                    workspace.toUISelectedWorkspace(
                        selectedIds.contains(workspace.spaceId) || workspace is GlobalspaceUIModel
                    )
                }
        }
        .distinctUntilChanged()
        .catchAll(exceptionHandler)

    /**
     * An empty list also yields true, since all over no items is true.
     */
    val selectAll: Flow<Boolean> = spaces
        .map { workspaces ->
            workspaces.all { it.selected }
        }
        .distinctUntilChanged()

    init {
        viewModelScope.launch {
            getSpacesForSearchUseCase().collect { selectedId ->
                selectedForSearchIds.tryEmit(selectedId)
                // The baseline is set only while empty, so later emissions never overwrite it; if
                // the first emission is empty, the next non-empty one becomes the baseline.
                if (selectedOld.value.isEmpty()) {
                    selectedOld.tryEmit(selectedId)
                }
            }
        }
    }

    fun workspaceChange(workspaceId: WorkspaceId) {

        // Building a set drops duplicate ids, then membership is toggled: with [A, B], toggling B
        // gives [A] and toggling C gives [A, B, C].
        val list = mutableSetOf<SpaceId>().apply {
            addAll(selectedForSearchIds.value ?: emptyList())
            if (contains(workspaceId)) {
                remove(workspaceId)
            } else {
                add(workspaceId)
            }
        }

        selectedForSearchIds.tryEmit(list.toList())

        calcChanges(list.toList())
    }

    /**
     * Order-insensitive comparison: with baseline [A, B], the selection [B, A] gives false and [A]
     * gives true.
     */
    private fun calcChanges(searchIds: List<SpaceId>) {
        _existChanges.tryEmit(
            when {
                selectedOld.value.any { !searchIds.contains(it) } -> true
                else -> searchIds.any { !selectedOld.value.contains(it) }
            }
        )
    }

    fun workspacesChange() {
        viewModelScope.launch {
            val allOld = allSpaces.first()
            // When the selection is at least as large as the space list, it counts as all selected
            // and collapses to at most one global space id; otherwise every space id is selected.
            // With 3 spaces and 3 selected ids, the result is a single global id or an empty list.
            if (allOld.size <= (selectedForSearchIds.value?.size ?: 0)) {
                val globalspaceId = selectedOld.value.filterIsInstance<GlobalspaceId>()
                    .ifEmpty { allOld.map { it.id }.filterIsInstance<GlobalspaceId>() }
                // Falls back to the loaded spaces when selectedOld holds no GlobalspaceId.
                val searchIds = listOfNotNull<SpaceId>(globalspaceId.firstOrNull())

                selectedForSearchIds.tryEmit(searchIds)
                calcChanges(searchIds)
            } else {
                val list = allSpaces.first().map { it.id }
                selectedForSearchIds.tryEmit(list)
                calcChanges(list)
            }
        }
    }

    /**
     * Returns without saving when no selection has been received yet.
     */
    suspend fun saveSelected() {
        saveSpacesForSearchUseCase(selectedForSearchIds.value?.toList() ?: return)
    }
}

/*
 * Turns domain spaces into selection-aware UI models and attaches live workspace states to a
 * stream of space lists. mapToUI handles one space at a time. withWorkspaceStates follows only the
 * newest list and subscribes to a state flow for each workspace in it.
 */
package com.selvevik.ui.forward.mapper

import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.space.entity.Globalspace
import com.selvevik.domain.space.entity.Space
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.forward.model.GlobalspaceUIModel
import com.selvevik.ui.forward.model.SpaceUIModel
import com.selvevik.ui.forward.model.WorkspaceUIModel
import com.selvevik.ui.kit.spaces.uiImage
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * A space counts as selected when its id equals selectedSpace. Only loaded workspaces receive
 * meDeleted, their own deleted flag, a name and a 16dp image. For example, a LoadingError
 * workspace whose id matches selectedSpace maps to LoadingError(id, true).
 */
internal fun Space.mapToUI(selectedSpace: SpaceId, meDeleted: Boolean): SpaceUIModel {
    return when (this) {
        is Globalspace -> GlobalspaceUIModel(id, id == selectedSpace)
        is Workspace.Loaded -> WorkspaceUIModel.Loaded(id, id == selectedSpace, this.uiImage(16f.dp), this.name, this.deleted, meDeleted)
        is Workspace.LoadingError -> WorkspaceUIModel.LoadingError(id, id == selectedSpace)
    }
}

/**
 * Each list of spaces with its workspaces' states (null for the global space), in the same order; a new list or a
 * changed state emits again.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun Flow<List<Space>>.withWorkspaceStates(
    getWorkspaceStateUseCase: GetWorkspaceStateUseCase,
): Flow<Pair<List<Space>, List<WorkspaceState?>>> = flatMapLatest { spaces ->
    if (spaces.isEmpty()) return@flatMapLatest flowOf(spaces to emptyList())
    // combine emits its first pair only after every inner flow has emitted once, and flowOf(null)
    // does so at once for the global space. When a newer list arrives, flatMapLatest cancels these
    // subscriptions. The early return for an empty list makes sure such a list still emits one
    // pair with no states.
    combine(spaces.map { if (it is Workspace) getWorkspaceStateUseCase(it.id) else flowOf(null) }) { states ->
        spaces to states.toList()
    }
}

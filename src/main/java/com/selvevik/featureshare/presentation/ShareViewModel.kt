/*
 * Backs the share sheet's space picker. A selected space id is combined with the list of spaces
 * and their workspace states, and the result is mapped to UI models with the selected one marked.
 * The list is shared through stateIn in viewModelScope, so every collector sees the latest list
 * and the upstream runs only while someone collects. Three fields carry the state: the selected
 * id, the workspace id remembered at construction, and a flag cleared once a share happens. The
 * deletion wait reads the same availableSpaces stream, so it cannot finish before a space has been
 * selected.
 */
package com.selvevik.featureshare.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.ui.forward.mapper.mapToUI
import com.selvevik.ui.forward.mapper.withWorkspaceStates
import com.selvevik.ui.forward.model.SpaceUIModel
import com.selvevik.ui.forward.model.WorkspaceUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

/**
 * The space picker of the share sheet. Picking a workspace makes it the active one, so the chat
 * that receives the share opens there; when the sheet closes without a share, the workspace that
 * was active when it opened is made active again.
 */
@InjectConstructor
class ShareViewModel(
    getSelectedSpacesUseCase: GetSelectedSpacesUseCase,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    getWorkspaceStateUseCase: GetWorkspaceStateUseCase,
    environment: Environment,
    getActiveEnvironmentUseCase: GetActiveEnvironmentUseCase,
    exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * Null until the first selectSpace call. Picking the same id again emits nothing, because a
     * StateFlow drops values equal to its current one.
     */
    private val selectedSpace = MutableStateFlow<SpaceId?>(null)

    /**
     * Read once, at construction. It takes the injected environment's space id when that is a
     * WorkspaceId, otherwise the active environment's workspace space id. When neither is a
     * WorkspaceId it is null, and checkChangeWorkSpaceForReturnOriginal then does nothing.
     */
    private val originalWorkspaceId: WorkspaceId? = environment.spaceId as? WorkspaceId
        ?: getActiveEnvironmentUseCase()?.workspaceActiveEnvironment?.spaceId as? WorkspaceId

    /**
     * Starts true. Only setNotCheckingOnReturnToOriginalWorkspace clears it and nothing sets it
     * back, so after one share the original workspace is never restored for the life of this view
     * model.
     */
    private var returnToOriginalWorkspace = true

    /**
     * Emits nothing until selectSpace is called.
     */
    internal val availableSpaces: Flow<List<SpaceUIModel>> = selectedSpace
        .filterNotNull()
        .combine(getSelectedSpacesUseCase().withWorkspaceStates(getWorkspaceStateUseCase)) { spaceId, (spaces, states) ->
            spaces.mapIndexed { index, space ->
                val workspaceState = states[index]
                // states is read by the same index as spaces, so it must hold an entry for every
                // space at the same position. A state that is not Loaded counts as meDeleted
                // false.
                space.mapToUI(
                    selectedSpace = spaceId,
                    meDeleted = (workspaceState as? WorkspaceState.Loaded)?.meDeleted ?: false,
                )
            }
        }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * The name is the picked workspace's title (null for the global space); the list carries the
     * names itself, so it is not kept here.
     */
    fun selectSpace(id: SpaceId, @Suppress("UNUSED_PARAMETER") name: String?) {
        // The selection is set before the activation is launched, so the list re-marks the picked
        // space at once while the switch completes later.
        selectedSpace.value = id
        // Only a WorkspaceId is made active. Picking any other space changes the marked selection
        // but leaves the active workspace as it was.
        if (id is WorkspaceId) {
            viewModelScope.launch {
                // Launched in viewModelScope, so the call is cancelled if the view model is
                // cleared before it finishes.
                setWorkspaceInActiveEnvironmentUseCase.invokeAsync(id)
            }
        }
    }

    /**
     * Called once something was shared: the user goes on to the chat in the picked workspace, so
     * it stays active.
     */
    fun setNotCheckingOnReturnToOriginalWorkspace() {
        // Must run before checkChangeWorkSpaceForReturnOriginal for the picked workspace to stay
        // active. If it runs afterwards, the restore has already been launched.
        returnToOriginalWorkspace = false
    }

    /**
     * Makes the original workspace active again when the shown space is another workspace, unless
     * something was shared. Nothing to return to when no workspace was active at the start.
     */
    fun checkChangeWorkSpaceForReturnOriginal(shownSpace: SpaceId?) {
        // A null original id means nothing was remembered at construction, so there is nothing to
        // switch back to.
        val originalId = originalWorkspaceId ?: return
        // Example: original workspace 5, shown workspace 7, nothing shared, so workspace 5 is made
        // active again. A shown id of 5, a null id or a space that is not a WorkspaceId launches
        // nothing.
        if (returnToOriginalWorkspace && shownSpace is WorkspaceId && shownSpace != originalId) {
            viewModelScope.launch {
                setWorkspaceInActiveEnvironmentUseCase.invokeAsync(originalId)
            }
        }
    }

    /**
     * Suspends until the selected workspace is deleted, the user is removed from it, or it failed
     * to load. Never returns while the global space is selected.
     */
    internal suspend fun wailSelectedWorkspaceIsDeleted(): WorkspaceUIModel =
        availableSpaces
            .map { list ->
                list.filterIsInstance<WorkspaceUIModel>().firstOrNull {
                    // The when is an expression over the two WorkspaceUIModel kinds, so it must
                    // stay exhaustive. A Loaded entry matches when it is selected and deleted or
                    // meDeleted; a LoadingError matches as soon as it is selected. first() returns
                    // the first matching entry of the first list that has one, then stops
                    // collecting.
                    when (it) {
                        is WorkspaceUIModel.Loaded -> it.isSelected && (it.deleted || it.meDeleted)
                        is WorkspaceUIModel.LoadingError -> it.isSelected
                    }
                }
            }
            .filterNotNull()
            .first()
}

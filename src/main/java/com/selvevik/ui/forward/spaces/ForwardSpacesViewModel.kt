/*
 * Holds the forward screen's list of spaces, marks the one chosen through selectSpace, and lets
 * callers suspend until that workspace becomes unusable. Nothing is emitted until selectSpace has
 * been called, because the null selection is filtered out. Each emission also writes globalSpaceId
 * and selectedSpaceName, so both are valid only after the list has produced a value.
 */
package com.selvevik.ui.forward.spaces

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.space.entity.Globalspace
import com.selvevik.domain.space.entity.Space
import com.selvevik.domain.space.entity.Workspace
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

import toothpick.InjectConstructor

@InjectConstructor
class ForwardSpacesViewModel(
    getSelectedSpacesUseCase: GetSelectedSpacesUseCase,
    getWorkspaceStateUseCase: GetWorkspaceStateUseCase,
    exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * Null until selectSpace runs; the filterNotNull below holds the whole list back until then.
     */
    private val selectedSpace = MutableStateFlow<SpaceId?>(null)
    /**
     * Reading this before availableSpaces has emitted throws UninitializedPropertyAccessException.
     */
    lateinit var globalSpaceId: GlobalspaceId

    var selectedSpaceName: String? = null

    /**
     * stateIn shares one upstream among collectors while any are subscribed; its initial null is
     * removed again by the final filterNotNull.
     */
    internal val availableSpaces: Flow<List<SpaceUIModel>> = selectedSpace
        .filterNotNull()
        .combine(getSelectedSpacesUseCase().withWorkspaceStates(getWorkspaceStateUseCase)) { spaceId, (spaces, states) ->
            val globalspace = spaces.filterIsInstance<Globalspace>()
            // Expects the space list to contain at least one Globalspace.
            globalSpaceId = globalspace.first().id

            val workspace = spaces.firstOrNull { it.id == spaceId }
            // Only a loaded workspace yields a name; a global space, a loading error or an id not
            // in the list all give null.
            selectedSpaceName = when (workspace) {
                is Globalspace -> null
                is Workspace.Loaded -> workspace.name
                is Workspace.LoadingError, null -> null
            }

            // Each space is paired with the state at the same index, so both lists must have the
            // same order and length.
            spaces.mapIndexed { index, it ->
                val workspaceState = states[index]

                // For example, a state that is not Loaded gives meDeleted false.
                it.mapToUI(
                    selectedSpace = spaceId,
                    meDeleted = when (workspaceState) {
                        is WorkspaceState.Loaded -> workspaceState.meDeleted
                        else -> false
                    },
                )
            }
        }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Global entries are dropped by filterIsInstance, so only a selected workspace that is
     * deleted, has removed the user, or failed to load ends the wait; first() then stops
     * collecting.
     */
    internal suspend fun waitSelectedWorkspaceIsDeleted(): WorkspaceUIModel {
        return availableSpaces
            .map { list ->
                list
                    .filterIsInstance<WorkspaceUIModel>()
                    .firstOrNull {
                        when (it) {
                            is WorkspaceUIModel.Loaded -> it.isSelected && (it.deleted || it.meDeleted)
                            is WorkspaceUIModel.LoadingError -> it.isSelected
                        }
                    }
            }
            .filterNotNull()
            .first()
    }

    /**
     * StateFlow ignores an equal value, so selecting the current id again causes no new emission.
     */
    fun selectSpace(id: SpaceId) {
        selectedSpace.value = id
    }
}

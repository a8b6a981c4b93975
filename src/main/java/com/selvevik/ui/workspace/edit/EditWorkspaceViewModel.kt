/*
 * Exposes the loaded workspace as a shared stream for an edit screen and forwards edits to the
 * update use case. The workspace state stream for the current space is narrowed to loaded states
 * and then to their workspace. That result is shared in the view model scope. The update call is
 * independent of the stream and returns the use case's result to the caller.
 */
package com.selvevik.ui.workspace.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.spaces.entity.UpdateWorkspaceResult
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase
import com.selvevik.domain.account.spaces.usecase.UpdateWorkspaceUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.ui.edit.image.EditImage
import com.selvevik.ui.edit.image.toRID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import toothpick.InjectConstructor

@InjectConstructor
class EditWorkspaceViewModel(
    private val environment: Environment,
    private val exceptionHandler: ExceptionHandler,
    private val getWorkspaceStateUseCase: GetWorkspaceStateUseCase,
    private val updateWorkspaceUseCase: UpdateWorkspaceUseCase,
) : ViewModel() {

    /**
     * The cast of spaceId throws if the environment holds another id type. Null is only the
     * initial stateIn value, and filterNotNull hides it, so collectors see nothing until a loaded
     * workspace arrives. WhileSubscribed keeps one upstream collection running while any collector
     * is active.
     */
    val workspace: Flow<Workspace.Loaded> = getWorkspaceStateUseCase(environment.spaceId as WorkspaceId)
        .filterIsInstance<WorkspaceState.Loaded>()
        .map { it.workspace }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Suspends until the use case finishes; the edited image is first converted with toRID, and
     * the workspace stream above is not touched here.
     */
    suspend fun updateWorkspace(name: String, desc: String, image: EditImage): UpdateWorkspaceResult =
        updateWorkspaceUseCase(name, desc, image.toRID())
}

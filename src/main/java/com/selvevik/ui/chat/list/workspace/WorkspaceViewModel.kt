/*
 * Exposes the state of the workspace held by the current environment to the chat list screen and
 * handles its two banner actions. Both state flows collect the workspace-state use case separately
 * and are shared in viewModelScope only while collected. When loading fails, or the user closes
 * the deleted-workspace banner, the environment is moved to the workspace chosen by the
 * next-active use case. Rx subscriptions from the auto-added action are kept until onCleared.
 */
package com.selvevik.ui.chat.list.workspace

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.account.spaces.usecase.GetCanNextActiveWorkspaceUseCase
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase
import com.selvevik.domain.account.spaces.usecase.UpdateAutoAddedWorkspaceStateUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceViewModel(
    environment: Environment,
    getWorkspaceStateUseCase: GetWorkspaceStateUseCase,
    private val updateAutoAddedWorkspaceStateUseCase: UpdateAutoAddedWorkspaceStateUseCase,
    exceptionHandler: ExceptionHandler,
    private val getCanNextActiveWorkspaceUseCase: GetCanNextActiveWorkspaceUseCase,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
) : ViewModel() {

    /**
     * Holds subscriptions made by onAutoAddedBlockClick so onCleared can dispose them.
     */
    private val disposables = CompositeDisposable()

    /**
     * The environment's spaceId must be a WorkspaceId; any other type makes this cast throw while
     * the ViewModel is built.
     */
    private val workspaceId = environment.spaceId as WorkspaceId

    /**
     * The null start value of stateIn is removed by filterNotNull, so collectors get nothing until
     * the first Loaded state arrives.
     */
    val workspaceState: Flow<WorkspaceState.Loaded> =
        getWorkspaceStateUseCase(workspaceId)
            .mapNotNull { state ->
                // A workspace that failed to load is replaced by the next available one
                if (state is WorkspaceState.LoadingError) {
                    setWorkspaceInActiveEnvironmentUseCase.invokeAsync(getCanNextActiveWorkspaceUseCase(workspaceId))
                    // Returning null makes mapNotNull drop the error, so collectors never see
                    // LoadingError.
                    null
                } else {
                    state
                }
            }
            .filterIsInstance<WorkspaceState.Loaded>()
            .catchAll(exceptionHandler)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
            .filterNotNull()

    /**
     * Starts as false and stays false until a Loaded state arrives; a LoadingError here causes no
     * workspace switch.
     */
    val workspaceIsAutoAdded: StateFlow<Boolean> = getWorkspaceStateUseCase(workspaceId)
        .filterIsInstance<WorkspaceState.Loaded>()
        .map { it.autoAdded }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    fun onAutoAddedBlockClick() {
        // Passing false updates the auto-added flag; the subscription is stored so it is disposed
        // with the ViewModel.
        updateAutoAddedWorkspaceStateUseCase(false)
            .subscribe()
            .let(disposables::add)
    }

    /**
     * Does the same switch as the LoadingError branch, launched in viewModelScope so it is
     * cancelled if the ViewModel is cleared first.
     */
    fun onDeletedWorkspaceCloseClick() {
        viewModelScope.launch {
            setWorkspaceInActiveEnvironmentUseCase.invokeAsync(getCanNextActiveWorkspaceUseCase(workspaceId))
        }
    }

    override fun onCleared() {
        // Disposes the stored Rx subscriptions, which viewModelScope cancellation does not reach.
        disposables.clear()
        super.onCleared()
    }
}

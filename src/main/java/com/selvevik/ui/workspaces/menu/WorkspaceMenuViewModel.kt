/*
 * Backs the workspace menu: it exposes the active workspace and a sorted list of selected
 * workspaces as flows, and turns user actions into calls on domain use cases. Workspace states
 * come from one upstream shared through stateIn, so activeWorkspace and workspaces read the same
 * collection. The helper flow classes read workspaceId and two use cases from this instance, which
 * is why those members are internal. Click handlers start Rx operations with subscribe() and do
 * not wait for them.
 */
package com.selvevik.ui.workspaces.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.account.spaces.usecase.DisableWorkspaceNotificationsUseCase
import com.selvevik.domain.account.spaces.usecase.EnableWorkspaceNotificationsUseCase
import com.selvevik.domain.account.spaces.usecase.GetCanNextActiveWorkspaceUseCase
import com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspacesStateUseCase
import com.selvevik.domain.account.spaces.usecase.RemoveWorkspacesFromSelectedUseCase
import com.selvevik.domain.account.usecase.GetAccountUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.workspaces.menu.model.ActiveWorkspaceUIModel
import com.selvevik.ui.workspaces.menu.model.WorkspaceUIModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceMenuViewModel(
    private val environment: Environment,
    getSelectedWorkspacesStateUseCase: GetSelectedWorkspacesStateUseCase,
    getAccountUseCase: GetAccountUseCase,
    private val removeWorkspacesFromSelectedUseCase: RemoveWorkspacesFromSelectedUseCase,
    internal val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val screenRouter: AppScreenRouter,
    private val enableWorkspaceNotificationsUseCase: EnableWorkspaceNotificationsUseCase,
    private val disableWorkspaceNotificationsUseCase: DisableWorkspaceNotificationsUseCase,
    internal val getCanNextActiveWorkspaceUseCase: GetCanNextActiveWorkspaceUseCase,
    exceptionHandler: ExceptionHandler
) : ViewModel() {

    /**
     * The cast throws ClassCastException at construction if the environment's spaceId is not a
     * WorkspaceId.
     */
    internal val workspaceId: WorkspaceId = environment.spaceId as WorkspaceId

    /**
     * stateIn starts with null so the state flow has a value before the first list arrives, and
     * filterNotNull hides that placeholder. WhileSubscribed keeps the upstream running only while
     * some collector is active.
     */
    private val selectedWorkspaces: Flow<List<WorkspaceState.Loaded>> =
        LoadedWorkspacesFlow(getSelectedWorkspacesStateUseCase(), this)
            .catchAll(exceptionHandler)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
            .filterNotNull()

    /**
     * Not shared itself: each collector runs its own ActiveWorkspaceCollector over the shared
     * selectedWorkspaces.
     */
    val activeWorkspace: Flow<ActiveWorkspaceUIModel> =
        ActiveWorkspaceFlow(selectedWorkspaces, this)

    /**
     * combine waits until both sources have emitted, then rebuilds the list whenever either
     * changes. mapNotNull drops workspaces that yield no UI model, and the rest are sorted by
     * case-insensitive name.
     */
    val workspaces: Flow<List<WorkspaceUIModel>> =
        selectedWorkspaces.combine(
            UnreadMessagesFlow(getAccountUseCase(environment.getAccountEnvironment()))
        ) { selectedWorkspaces, unreadMessages ->
            selectedWorkspaces
                .mapNotNull { it.toWorkspaceUIModel(workspaceId, unreadMessages) }
                .sortedWith(WorkspaceNameComparator())
        }
            .catchAll(exceptionHandler)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
            .filterNotNull()

    fun onClickWorkspace(workspace: WorkspaceUIModel) {
        setWorkspaceInActiveEnvironmentUseCase(workspace.id).subscribe()
    }

    fun onClickAddWorkspace() {
        screenRouter.openAllAccountWorkspaces()
    }

    fun onClickLogoutFromWorkspace() {
        removeWorkspacesFromSelectedUseCase.invokeRx(environment.spaceId as WorkspaceId)
            .subscribe()
    }

    fun enableNotifications(workspaceId: WorkspaceId) {
        enableWorkspaceNotificationsUseCase(workspaceId).subscribe()
    }

    fun disableNotifications(workspaceId: WorkspaceId) {
        disableWorkspaceNotificationsUseCase(workspaceId).subscribe()
    }

    /**
     * Makes the same switch LoadedWorkspacesCollector makes on a load error: it activates
     * whichever workspace getCanNextActiveWorkspaceUseCase returns for the current one.
     */
    suspend fun onExitFromDeletedWorkspaceClick() {
        setWorkspaceInActiveEnvironmentUseCase.invokeAsync(
            getCanNextActiveWorkspaceUseCase(
                workspaceId
            )
        )
    }
}

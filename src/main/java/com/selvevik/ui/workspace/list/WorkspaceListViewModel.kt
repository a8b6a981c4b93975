/*
 * Loads the account's available workspaces and lets the user join or leave one. loadData sorts the
 * fetched list and pushes it into the data state flow. workspacesAll turns each value into a UI
 * list and, while doing so, saves the list in originalWorkspaces. The join and leave paths edit
 * that saved list and push it back into data. Because that cache is only written while
 * workspacesAll is being collected, joining or leaving before any collection works on an empty or
 * stale list. canDeleteMultipleWorkspaces reads the same flow together with a feature flag.
 */
package com.selvevik.ui.workspace.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.account.spaces.entity.AvailableWorkspace
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult
import com.selvevik.domain.account.spaces.entity.RemoveWorkspacesFromSelectedResult
import com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase
import com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspacesForAccountUseCase
import com.selvevik.domain.account.spaces.usecase.RemoveWorkspacesFromSelectedUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceListViewModel(
    private val getAllAvailableWorkspacesForAccountUseCase: GetAllAvailableWorkspacesForAccountUseCase,
    private val addWorkspacesToSelected: AddWorkspacesToSelectedUseCase,
    private val removeWorkspacesFromSelected: RemoveWorkspacesFromSelectedUseCase,
    private val exceptionHandler: ExceptionHandler,
    getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
) : ViewModel() {

    /**
     * Written only inside the workspacesAll mapping, so it holds the last value a collector saw,
     * with deleted workspaces already forced to unselected.
     */
    private var originalWorkspaces: List<AvailableWorkspace> = emptyList()
    /**
     * Starts as an empty success, so the UI shows only the new-workspace entry until loadData
     * emits. tryEmit on a MutableStateFlow never fails, and a value equal to the current one is
     * dropped.
     */
    private val data = MutableStateFlow<GetAvailableWorkspacesResult>(GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess(emptyList()))
    val workspacesAll: Flow<WorkspaceListUiModel> = data.map {
        if (it is GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess) {
            // Deleted workspaces are shown as not selected
            val deletedIds = it.workspaces.filter { it.workspace.deleted }.map { it.workspace.id }
            // For example, a workspace that is both deleted and selected is stored and shown with
            // selected = false.
            originalWorkspaces = it.workspaces.map { if (deletedIds.contains(it.workspace.id)) it.copy(selected = false) else it }
            // The new-workspace entry always comes first, even when the fetched list is empty.
            val tmp: MutableList<WorkspaceItemUiModel> = mutableListOf(NewWorkspaceUiModel)
            tmp.addAll(originalWorkspaces.map { mapWorkspace(it) })
            WorkspaceListUiModel.Workspaces(tmp)
        } else if (it == GetAvailableWorkspacesResult.Failure.CONNECTION_PROBLEM) {
            WorkspaceListUiModel.NoConnection
        } else {
            WorkspaceListUiModel.UnknownError
        }
    }
    /**
     * The null seed is filtered out, so the combine below emits nothing until the flag yields its
     * first value. The flag flow is collected only while something subscribes.
     */
    private val isDeleteMultipleWorkspacesAvailable = getFeatureEnabledUseCase(Feature.DELETE_MULTIPLE_WORKSPACES)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
            .filterNotNull()
    /**
     * False whenever the last result is a failure or no workspace reports canDelete, even if the
     * flag is on.
     */
    val canDeleteMultipleWorkspaces = combine(data, isDeleteMultipleWorkspacesAvailable) { data, isAvailable ->
        isAvailable && data is GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess && data.workspaces.any { it.canDelete }
    }

    fun loadData() {
        viewModelScope.launch {
            val ws = exceptionHandler.runSafe {
                val data = getAllAvailableWorkspacesForAccountUseCase()
                if (data is GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess) {
                    // Selected workspaces sort first because false sorts before true. Names then
                    // sort case-insensitively in the default locale. For example, selected "b",
                    // unselected "A" and selected "a" come out as a, b, A.
                    GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess(data.workspaces.sortedWith(compareBy({ !it.selected }, { it.workspace.name.lowercase(Locale.getDefault()) })))
                } else {
                    data
                }
            }.onErrorValue(GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess(mutableListOf()))
            data.tryEmit(ws)

        }
    }

    /**
     * Wraps the single id so that it shares the batch path.
     */
    suspend fun workspaceEnter(workspaceId: WorkspaceId): WorkspaceChangesUiModel = addWorkspaceToSelected(listOf(workspaceId))

    suspend fun workspaceExit(workspaceId: WorkspaceId): WorkspaceChangesUiModel = removeWorkspaceToSelected(listOf(workspaceId))

    /**
     * SUCCESS and WORKSPACE_REMOVED both count as having left. The cached list is updated in
     * place, keeping its current order, with no reload.
     */
    private suspend fun removeWorkspaceToSelected(signOutWorkspaces: List<WorkspaceId>): WorkspaceChangesUiModel = exceptionHandler.runSafe {
        when (removeWorkspacesFromSelected(signOutWorkspaces)) {
            RemoveWorkspacesFromSelectedResult.CONNECTION_PROBLEM -> WorkspaceChangesUiModel.NoConnection
            RemoveWorkspacesFromSelectedResult.SUCCESS, RemoveWorkspacesFromSelectedResult.WORKSPACE_REMOVED -> {
                val ws = originalWorkspaces.map {
                    if (signOutWorkspaces.contains(it.workspace.id)) {
                        it.copy(selected = false)
                    } else it
                }
                data.tryEmit(GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess(ws))
                WorkspaceChangesUiModel.Changed
            }
        }
    }.onErrorValue(WorkspaceChangesUiModel.UnknownError)

    /**
     * On SUCCESS, the cached list is updated locally. On WORKSPACE_REMOVED, the list is reloaded
     * and the call retries with a narrower set of ids. Any exception, including one from the
     * retry, becomes UnknownError.
     */
    private suspend fun addWorkspaceToSelected(signInWorkspaces: List<WorkspaceId>): WorkspaceChangesUiModel = exceptionHandler.runSafe {
        when (addWorkspacesToSelected(signInWorkspaces)) {
            AddWorkspacesToSelectedResult.CONNECTION_PROBLEM -> WorkspaceChangesUiModel.NoConnection
            AddWorkspacesToSelectedResult.SUCCESS -> {
                val ws = originalWorkspaces.map {
                    if (signInWorkspaces.contains(it.workspace.id)) {
                        it.copy(selected = true)
                    } else it
                }
                data.tryEmit(GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess(ws))
                WorkspaceChangesUiModel.Changed
            }
            AddWorkspacesToSelectedResult.WORKSPACE_REMOVED -> {
                // Reload the list and retry with the workspaces that still exist
                val workspaces = getAllAvailableWorkspacesForAccountUseCase()
                // If the reload fails, no ids survive, so the call ends in SpaceRemoveError.
                val ids = if (workspaces is GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess) {
                    workspaces.workspaces.filter { !it.workspace.deleted }.map { it.workspace.id }.let { workspaceIds ->
                        signInWorkspaces.filter { workspaceIds.contains(it) }.toMutableList()
                    }
                } else mutableListOf()
                // The reloaded result is emitted as is, without the sort that loadData applies. A
                // failure here also switches the list to an error state.
                data.tryEmit(workspaces)
                if (ids.isEmpty()) {
                    WorkspaceChangesUiModel.SpaceRemoveError
                } else {
                    // This retries with only the requested ids that appear in the reloaded list
                    // and are not deleted, so the list never grows between attempts.
                    addWorkspaceToSelected(ids)
                }
            }
        }
    }.onErrorValue(WorkspaceChangesUiModel.UnknownError)
}

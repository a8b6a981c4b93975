/*
 * Loads the workspaces the account may delete, keeps the ids the user has selected, and combines
 * both into one list model in which each row carries its selection flag. Each reload and each
 * selection change re-emits the combined flow. The archive calls read the current selection, and
 * getArchiveWorkspace needs loadData to have stored a success result and at least one id to be
 * selected.
 */
package com.selvevik.ui.workspace.remove

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.spaces.entity.AvailableWorkspace
import com.selvevik.domain.account.spaces.entity.DeleteWorkspaceResult
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess
import com.selvevik.domain.account.spaces.usecase.ArchiveWorkspaceUseCase
import com.selvevik.domain.account.spaces.usecase.GetAvailableDeleteWorkspacesForAccountUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceListDeleteViewModel(
    val environment: Environment,
    private val getAvailableDeleteWorkspacesForAccountUseCase: GetAvailableDeleteWorkspacesForAccountUseCase,
    private val archiveWorkSpaceUseCase: ArchiveWorkspaceUseCase,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    companion object {
        private const val MAX_SELECT_ITEMS = 100
    }

    /**
     * Holds the selected ids in tap order. Every change replaces the whole list, and the list is
     * never mutated in place.
     */
    val changedWorkspaceIds: MutableStateFlow<List<WorkspaceId>> = MutableStateFlow(mutableListOf())

    /**
     * Starts as an empty success, so the screen shows no rows before loadData finishes rather than
     * an error.
     */
    private val data = MutableStateFlow<GetAvailableWorkspacesResult>(
        GetAvailableWorkspacesResultSuccess(
            emptyList()
        )
    )
    /**
     * Re-runs whenever either flow changes. For example, with workspaces A and B loaded and [B]
     * selected, only B's row is marked selected. CONNECTION_PROBLEM maps to NoConnection, and any
     * other non-success result maps to UnknownError.
     */
    val workspacesAll: Flow<WorkspaceSelectListUiModel> = data.combine(changedWorkspaceIds) { dataItem, changedWorkspaceIdsItem ->
        when (dataItem) {
            is GetAvailableWorkspacesResultSuccess -> WorkspaceSelectListUiModel.Workspaces(
                dataItem.workspaces.map { resultWorkspaceAvailable ->
                    mapWorkspace(
                        resultWorkspaceAvailable = resultWorkspaceAvailable,
                        select = changedWorkspaceIdsItem.contains(resultWorkspaceAvailable.workspace.id)
                    )
                }
            )
            GetAvailableWorkspacesResult.Failure.CONNECTION_PROBLEM -> WorkspaceSelectListUiModel.NoConnection
            else -> WorkspaceSelectListUiModel.UnknownError
        }
    }

    val countForDelete: Int
        get() = changedWorkspaceIds.value.size

    val isSingleDelete: Boolean
        get() = countForDelete == 1

    /**
     * Throws if the stored result is not a success, or if no loaded workspace has the first
     * selected id.
     */
    fun getArchiveWorkspace(): AvailableWorkspace {
        val item = data.value as GetAvailableWorkspacesResultSuccess
        return item.workspaces.first { resultWorkspaceAvailable ->
            resultWorkspaceAvailable.workspace.id == changedWorkspaceIds.value.first()
        }
    }

    fun loadData() {
        viewModelScope.launch {
            val result = exceptionHandler.runSafe(
                block = {
                    getAvailableDeleteWorkspacesForAccountUseCase()
                }
            )
            // The empty success list is the fallback passed to onErrorValue for a failed call.
            data.tryEmit(
                result.onErrorValue(GetAvailableWorkspacesResultSuccess(mutableListOf()))
            )
        }
    }

    fun workspaceSelect(workspaceId: WorkspaceId) {
        // Works on a fresh copy because a StateFlow does not emit a value equal to its current
        // one. Mutating the current list in place would reach no collector.
        val changedIds = mutableListOf<WorkspaceId>()
        changedIds.addAll(changedWorkspaceIds.value)
        val isSelect = changedIds.contains(workspaceId)
        if (isSelect) {
            changedIds.remove(workspaceId)
        } else {
            // Once MAX_SELECT_ITEMS (100) ids are selected, a new id is ignored with no emission.
            // Deselecting still works at the cap.
            if (changedIds.size == MAX_SELECT_ITEMS) return
            changedIds.add(workspaceId)
        }
        changedWorkspaceIds.tryEmit(changedIds)
    }

    /**
     * Archives the selection as it stands when this is called.
     */
    suspend fun archiveWorkspaces(): DeleteWorkspaceResult =
        archiveWorkSpaceUseCase(workspaceIds = changedWorkspaceIds.value)

    suspend fun archiveWorkspace(workspaceId: WorkspaceId): DeleteWorkspaceResult =
        archiveWorkSpaceUseCase(workspaceId)
}

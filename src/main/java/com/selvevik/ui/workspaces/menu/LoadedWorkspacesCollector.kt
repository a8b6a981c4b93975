/*
 * Filters each list of workspace states down to the loaded ones, unless the active workspace has
 * failed to load; in that case it asks the view model's use cases to make another workspace active
 * and emits nothing for that list.
 */
package com.selvevik.ui.workspaces.menu

import com.selvevik.domain.account.spaces.entity.WorkspaceState

import kotlinx.coroutines.flow.FlowCollector

internal class LoadedWorkspacesCollector(
    private val downstream: FlowCollector<List<WorkspaceState.Loaded>>,
    private val viewModel: WorkspaceMenuViewModel
) : FlowCollector<List<WorkspaceState>> {
    override suspend fun emit(value: List<WorkspaceState>) {
        // Null when the active id is absent from the list; that case is not treated as an error,
        // so the loaded entries are still emitted.
        val workspaceState = value.firstOrNull { it.workspace.id == viewModel.workspaceId }
        // The active workspace failed to load: switch to the next one and emit nothing
        val emittedValue: List<WorkspaceState.Loaded>? = if (workspaceState is WorkspaceState.LoadingError) {
            viewModel.setWorkspaceInActiveEnvironmentUseCase.invokeAsync(
                viewModel.getCanNextActiveWorkspaceUseCase(viewModel.workspaceId)
            )
            null
        } else {
            value.filterIsInstance<WorkspaceState.Loaded>()
        }
        if (null != emittedValue) { downstream.emit(emittedValue) }
    }
}

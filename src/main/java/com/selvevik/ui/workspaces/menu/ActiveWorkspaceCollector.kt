/*
 * Forwards, for each list of loaded workspaces, the UI model of the one whose id equals the view
 * model's workspaceId.
 */
package com.selvevik.ui.workspaces.menu

import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.ui.workspaces.menu.model.ActiveWorkspaceUIModel

import kotlinx.coroutines.flow.FlowCollector

internal class ActiveWorkspaceCollector(
    private val downstream: FlowCollector<ActiveWorkspaceUIModel>,
    private val viewModel: WorkspaceMenuViewModel
) : FlowCollector<List<WorkspaceState.Loaded>> {
    override suspend fun emit(value: List<WorkspaceState.Loaded>) {
        // The list must hold that workspace; if it does not, the !! throws NullPointerException
        // out of emit.
        downstream.emit(
            value
                .firstOrNull { it.workspace.id == viewModel.workspaceId }!!
                .toActiveWorkspaceUIModel()
        )
    }
}

/*
 * Adapts the raw workspace-state flow into a flow of loaded-workspace lists by collecting the
 * upstream through a LoadedWorkspacesCollector bound to the view model, which supplies the active
 * id and use cases.
 */
package com.selvevik.ui.workspaces.menu

import com.selvevik.domain.account.spaces.entity.WorkspaceState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadedWorkspacesFlow(
    private val upstream: Flow<List<WorkspaceState>>,
    private val viewModel: WorkspaceMenuViewModel
) : Flow<List<WorkspaceState.Loaded>> {
    override suspend fun collect(collector: FlowCollector<List<WorkspaceState.Loaded>>) {
        upstream.collect(
            LoadedWorkspacesCollector(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }
}

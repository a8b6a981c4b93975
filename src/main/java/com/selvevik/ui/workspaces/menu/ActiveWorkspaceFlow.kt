/*
 * Wraps a flow of loaded-workspace lists so that each collection subscribes to the upstream with
 * an ActiveWorkspaceCollector, turning every list into the active workspace's UI model.
 */
package com.selvevik.ui.workspaces.menu

import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.ui.workspaces.menu.model.ActiveWorkspaceUIModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveWorkspaceFlow(
    private val upstream: Flow<List<WorkspaceState.Loaded>>,
    private val viewModel: WorkspaceMenuViewModel
) : Flow<ActiveWorkspaceUIModel> {
    override suspend fun collect(collector: FlowCollector<ActiveWorkspaceUIModel>) {
        // Cold: each collect call starts a new collection of the upstream.
        upstream.collect(
            ActiveWorkspaceCollector(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }
}

/*
 * Exits the given workspace through the fragment's view model and suspends until it returns the
 * resulting changes as a UI model.
 */
package com.selvevik.ui.workspace.list

import com.selvevik.domain.common.entity.WorkspaceId

internal class WorkspaceExitCoroutine(
    private val fragment: WorkspaceListFragment,
    private val workspaceId: WorkspaceId
) {

    suspend operator fun invoke(): WorkspaceChangesUiModel {
        return fragment.viewModel.workspaceExit(workspaceId)
    }
}

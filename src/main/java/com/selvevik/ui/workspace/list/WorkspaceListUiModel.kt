/*
 * States of the workspace list screen: loaded rows of mixed item types, or one of two errors.
 */
package com.selvevik.ui.workspace.list

import com.selvevik.ui.common.adapter.DisplayableItem

sealed class WorkspaceListUiModel {
    data class Workspaces(val list: List<DisplayableItem>): WorkspaceListUiModel()

    object NoConnection: WorkspaceListUiModel()
    object UnknownError: WorkspaceListUiModel()
}

/*
 * Lists the states the selection screen renders: no connection, unknown error, or displayable
 * rows.
 */
package com.selvevik.ui.workspace.remove

import com.selvevik.ui.common.adapter.DisplayableItem

sealed class WorkspaceSelectListUiModel {

    object NoConnection : WorkspaceSelectListUiModel()

    object UnknownError : WorkspaceSelectListUiModel()

    data class Workspaces(val list: List<DisplayableItem>) : WorkspaceSelectListUiModel()
}

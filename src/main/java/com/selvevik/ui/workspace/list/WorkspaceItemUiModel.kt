/*
 * Defines the row types of the workspace list, including a single new-workspace row.
 */
package com.selvevik.ui.workspace.list

import com.selvevik.ui.common.adapter.DisplayableItem

/**
 * A row of the workspace list: the new-workspace entry or a workspace.
 */
sealed interface WorkspaceItemUiModel : DisplayableItem

/**
 * The entry that starts creating a workspace; the list holds it once, first.
 */
data object NewWorkspaceUiModel : WorkspaceItemUiModel {
    /**
     * The class itself is the id, so diffing always matches this row to itself.
     */
    override val itemId: Any = NewWorkspaceUiModel::class
}

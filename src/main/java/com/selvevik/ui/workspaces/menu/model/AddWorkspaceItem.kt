/*
 * A single row object whose class doubles as its id, so diffing always matches it to itself.
 */
package com.selvevik.ui.workspaces.menu.model

import com.selvevik.ui.common.adapter.DisplayableItem

/**
 * The row after the workspaces that opens the list of all the account's workspaces.
 */
data object AddWorkspaceItem : DisplayableItem {
    override val itemId: Any = AddWorkspaceItem::class
}

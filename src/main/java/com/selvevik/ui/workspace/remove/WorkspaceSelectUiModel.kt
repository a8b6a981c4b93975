/*
 * Row model for one selectable workspace. itemId reuses the workspace id, so each row is
 * identified by its workspace.
 */
package com.selvevik.ui.workspace.remove

import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.spaces.image.WorkspaceImage

data class WorkspaceSelectUiModel(
    val workspaceId: WorkspaceId,
    val image: WorkspaceImage,
    val name: String? = null,
    val selected: Boolean = false,
) : DisplayableItem {
    override val itemId: WorkspaceId = workspaceId
}

/*
 * Immutable data for one workspace row, filled by mapWorkspace and drawn by the workspace
 * delegate.
 */
package com.selvevik.ui.workspace.list

import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.kit.spaces.image.WorkspaceImage

data class WorkspaceUiModel(
    val workspaceId: WorkspaceId,
    val description: String? = null,
    val image: WorkspaceImage,
    val name: String? = null,
    val available: Boolean = false,
): WorkspaceItemUiModel {
    /**
     * Set once at construction to the same value as workspaceId.
     */
    override val itemId: WorkspaceId = workspaceId
}

/*
 * Workspace id, name and avatar shown beside a group invite, built from a loaded workspace.
 */
package com.selvevik.ui.invite.group.model

import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.kit.spaces.image.WorkspaceImage

internal data class WorkspaceUiModel(
    val spaceId: WorkspaceId,
    val workspaceName: String,
    val workspaceImage: WorkspaceImage
)

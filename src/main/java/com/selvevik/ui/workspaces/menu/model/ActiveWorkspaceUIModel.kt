/*
 * Immutable UI state for the active workspace: its identity and display data, notification state,
 * invite, delete and edit permission flags, and two deletion flags.
 */
package com.selvevik.ui.workspaces.menu.model

import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.kit.spaces.image.WorkspaceImage

data class ActiveWorkspaceUIModel(
        val id: WorkspaceId,
        val name: String,
        val description: String?,
        val image: WorkspaceImage,
        val notificationsIsEnabled: Boolean,
        val canInviteToWorkspace: Boolean,
        val canDeleteWorkspace: Boolean,
        val canEditWorkspace: Boolean,
        val deleted: Boolean,
        val meDeleted: Boolean
)

/*
 * Row model for one workspace in a list, with its image, unread count and flags, exposed to the
 * shared adapter as a DisplayableItem.
 */
package com.selvevik.ui.workspaces.menu.model

import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.spaces.image.WorkspaceImage

data class WorkspaceUIModel(
        val id: WorkspaceId,
        val name: String,
        val image: WorkspaceImage,
        val unreadMessages: Int,
        val autoAdded: Boolean,
        val notificationsIsEnabled: Boolean,
        val isActive: Boolean
) : DisplayableItem {

    /**
     * The workspace id doubles as the row identity.
     */
    override val itemId: WorkspaceId = id
}

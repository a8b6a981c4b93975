/*
 * Holds the ready-to-display values for one member row, and the user id also serves as the item's
 * identity in the list.
 */
package com.selvevik.ui.workspace.members.model

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class WorkspaceMemberUIModel(
    val userId: UserId,
    val shortName: String,
    val fullName: String,
    val jobTitle: String?,
    val avatarImage: AvatarImage,
    val role: String?
) : DisplayableItem {
    override val itemId = userId
}

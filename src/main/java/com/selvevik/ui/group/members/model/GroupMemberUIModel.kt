/*
 * Holds the display data for one member row. Role is a string resource id, not text.
 */
package com.selvevik.ui.group.members.model

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class GroupMemberUIModel(
    val userId: UserId,
    val avatar: AvatarImage,
    val title: String,
    val subtitle: String?,
    val role: Int,
) : DisplayableItem {
    /**
     * itemId reuses userId, so each row is identified by its user.
     */
    override val itemId: UserId = userId
}

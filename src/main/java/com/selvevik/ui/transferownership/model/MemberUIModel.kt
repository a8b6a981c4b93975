/*
 * Holds the display data for one member row in the selection list.
 */
package com.selvevik.ui.transferownership.model

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class MemberUIModel(
    val id: UserId,
    val title: String,
    val subtitle: String?,
    val avatar: AvatarImage,
    val roleLabel: String?,
    val isSelected: Boolean
) : DisplayableItem {
    /**
     * The user id doubles as the item's list identity.
     */
    override val itemId: UserId = id
}

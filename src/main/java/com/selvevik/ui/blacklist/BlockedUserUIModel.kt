/*
 * Holds the display data for one blocked-user row, with itemId reusing the user's id so list items
 * are keyed by user.
 */
package com.selvevik.ui.blacklist

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class BlockedUserUIModel(
    val id: UserId,
    val title: String,
    val subtitle: String?,
    val avatar: AvatarImage,
) : DisplayableItem {
    override val itemId: UserId = id
}

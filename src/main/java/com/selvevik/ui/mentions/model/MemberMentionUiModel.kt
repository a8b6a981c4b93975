/*
 * Holds the display data for one mention row, and uses the user id as the adapter item id.
 */
package com.selvevik.ui.mentions.model

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class MemberMentionUiModel(
    val userId: Long,
    val userName: String,
    val userAlias: String?,
    val avatar: AvatarImage
) : DisplayableItem {
    override val itemId = userId
}

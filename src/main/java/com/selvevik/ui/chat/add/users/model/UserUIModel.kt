/*
 * Immutable row data shared by both user rows; subtitle may be null.
 */
package com.selvevik.ui.chat.add.users.model

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class UserUIModel(
    val id: UserId,
    val avatar: AvatarImage,
    val title: String,
    val subtitle: String?,
    val isSelected: Boolean,
) : DisplayableItem {

    /**
     * The item's identity is the user id alone, not the whole model.
     */
    override val itemId: Any = id
}

/*
 * A member entry in a reaction's user list, keyed by user id, so changing the title, subtitle or
 * avatar keeps the same item identity.
 */
package com.selvevik.featureemojiandreactions.presentation.model

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class ReactionMemberUiModel(
    val userId: Long,
    val title: String,
    val subtitle: String?,
    val avatar: AvatarImage
) : DisplayableItem {
    override val itemId: Long get() = userId
}

/*
 * A forward list item for a single contact, keyed by userId, with the same mutable flags as chat
 * items.
 */
package com.selvevik.ui.forward.model

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class ContactUiModel(
    val userId: UserId,
    override var selected: Boolean,
    override var disabled: Boolean,
    override var locked: Boolean,
    val name: String,
    val avatar: AvatarImage,
) : ForwardItemUiModel {
    override val itemId: UserId = userId
}

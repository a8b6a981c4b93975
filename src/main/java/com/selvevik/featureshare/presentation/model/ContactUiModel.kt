package com.selvevik.featureshare.presentation.model

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * Changing selected changes equals and hashCode. itemId is the user id.
 */
internal data class ContactUiModel(
    val userId: UserId,
    override var selected: Boolean,
    val name: String,
    val avatar: AvatarImage,
) : SharingItemUiModel {

    override val itemId: UserId = userId
}

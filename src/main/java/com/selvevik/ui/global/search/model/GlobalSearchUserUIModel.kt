/*
 * Immutable data for a user hit in global search, with a title, an optional subtitle and an
 * avatar. Its item identity is the user id, and canOpenMoreItems is false unless set.
 */
package com.selvevik.ui.global.search.model

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.global.search.adapter.decorations.CanOpenMoreItemsProvider
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class GlobalSearchUserUIModel(
    val userId: UserId,
    val title: String,
    val subtitle: String?,
    val avatar: AvatarImage,
    override val canOpenMoreItems: Boolean = false,
) : GlobalSearchUiModel, CanOpenMoreItemsProvider {
    override val itemId: UserId
        get() = userId
}

/*
 * Carries one group search result with its id, name, image and space, plus a more-items flag that
 * stays off unless passed.
 */
package com.selvevik.ui.global.search.model

import com.selvevik.domain.common.entity.GroupId
import com.selvevik.ui.global.search.adapter.decorations.CanOpenMoreItemsProvider
import com.selvevik.ui.kit.chat.image.GroupImage

data class GlobalSearchGroupUIModel(
    val groupId: GroupId,
    val name: String,
    val image: GroupImage,
    val space: SpaceUIModel,
    override val canOpenMoreItems: Boolean = false,
) : GlobalSearchUiModel, CanOpenMoreItemsProvider {
    /**
     * The group id doubles as the item id.
     */
    override val itemId: GroupId
        get() = groupId
}

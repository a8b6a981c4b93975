/*
 * Carries one search result keyed by a chat id, with its space and a more-items flag that defaults
 * to false.
 */
package com.selvevik.ui.global.search.model

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.ui.global.search.adapter.decorations.CanOpenMoreItemsProvider

data class GlobalSearchGeneralGroupUIModel(
    val chatId: ChatId,
    val space: SpaceUIModel,
    override val canOpenMoreItems: Boolean = false,
) : GlobalSearchUiModel, CanOpenMoreItemsProvider {
    /**
     * The chat id itself serves as the item id.
     */
    override val itemId: ChatId
        get() = chatId
}

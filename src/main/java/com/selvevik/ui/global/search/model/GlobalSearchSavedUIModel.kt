/*
 * Immutable data for a saved-chat hit in global search. Its item identity is the saved chat id,
 * and canOpenMoreItems defaults to false.
 */
package com.selvevik.ui.global.search.model

import com.selvevik.domain.common.entity.SavedChatId
import com.selvevik.ui.global.search.adapter.decorations.CanOpenMoreItemsProvider

data class GlobalSearchSavedUIModel(
    val savedChatId: SavedChatId,
    val space: SpaceUIModel,
    override val canOpenMoreItems: Boolean = false,
) : GlobalSearchUiModel, CanOpenMoreItemsProvider {
    override val itemId: SavedChatId
        get() = savedChatId
}

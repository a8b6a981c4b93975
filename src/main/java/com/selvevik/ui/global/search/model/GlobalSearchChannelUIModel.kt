/*
 * Holds the UI state for a channel row in global search. itemId exposes channelId as the row's
 * identity. canOpenMoreItems defaults to false and is read through CanOpenMoreItemsProvider.
 */
package com.selvevik.ui.global.search.model

import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.ui.global.search.adapter.decorations.CanOpenMoreItemsProvider
import com.selvevik.ui.kit.chat.image.ChannelImage

data class GlobalSearchChannelUIModel(
    val channelId: ChannelId,
    val name: String,
    val image: ChannelImage,
    val space: SpaceUIModel,
    override val canOpenMoreItems: Boolean = false
) : GlobalSearchUiModel, CanOpenMoreItemsProvider {

    override val itemId: ChannelId
        get() = channelId
}

/*
 * Models the two kinds of rows in the available-chats list. Both subtypes supply itemId for
 * DisplayableItem and a chatId. Because the class is sealed, the delegate's when over groups and
 * channels needs no else branch.
 */
package com.selvevik.ui.create.workspace.chat.groups.model

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.kit.chat.image.GroupImage

/**
 * chatId sits on the base class so click handling can read it from any row without checking the
 * subtype.
 */
sealed class AvailableChatsUIModel(open val chatId: ChatId) : DisplayableItem {

    data class AvailableGroupsUIModel(
        override val itemId: Any,
        override val chatId: ChatId,
        val name: String,
        val participantCount: Long,
        val avatar: GroupImage
    ) : AvailableChatsUIModel(chatId)

    data class AvailableChannelsUIModel(
        override val itemId: Any,
        override val chatId: ChatId,
        val name: String,
        val avatar: ChannelImage,
        val isPublic: Boolean
    ) : AvailableChatsUIModel(chatId)
}

/*
 * Holds the display data for one mentionable chat row; itemId reuses chatId, so two rows for the
 * same chat share one adapter identity.
 */
package com.selvevik.ui.chat.mentions

import com.selvevik.domain.chat.entity.AvailableToMentionChat
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.chat.image.ChatImage

data class ChatMentionUIModel(
    val spaceId: SpaceId,
    val chatId: ChatId,
    val chatName: String,
    val image: ChatImage,
    val chatType: AvailableToMentionChat.ChatType
) : DisplayableItem {
    override val itemId: ChatId = chatId
}

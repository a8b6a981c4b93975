/*
 * Converts a mentionable chat into a ChatMentionUIModel list item, building its chat image from
 * the id, image and name at 16 dp.
 */
package com.selvevik.ui.chat.mentions

import com.selvevik.domain.chat.entity.AvailableToMentionChat
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.chat.image.buildChatImage

fun AvailableToMentionChat.toUI(): DisplayableItem {
    return ChatMentionUIModel(
        spaceId,
        id,
        name,
        buildChatImage(
            id,
            image,
            name,
            16f.getDp()
        ),
        chatType
    )
}

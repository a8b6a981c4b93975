/*
 * Builds the channel toolbar's display model from chat state: name, type, visibility and image
 * come from the channel, and the pinned status comes from the state.
 */
package com.selvevik.ui.chat.toolbar.channel

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.chat.uiImage

fun ChatState.toUI(numberOfMembers: Channel.NumberOfMembers): ChannelUiModel {
    // The cast throws unless the state's chat is a Channel, so call this only for channel chats.
    val model = chat as Channel
    return ChannelUiModel(
        image = model.uiImage(16f.dp),
        name = model.name,
        type = model.type,
        numberOfMembers = numberOfMembers,
        pinnedMessagesStatus = pinnedMessagesStatus,
        isPublic = model.isPublic
    )
}

/*
 * Carries what the channel toolbar shows. Data class equality over all six fields lets the view
 * model drop repeated identical states.
 */
package com.selvevik.ui.chat.toolbar.channel

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.ui.kit.chat.image.ChannelImage

data class ChannelUiModel(
    val image: ChannelImage,
    val name: String,
    val type: Channel.Type,
    val numberOfMembers: Channel.NumberOfMembers,
    val pinnedMessagesStatus: PinnedMessagesStatus,
    val isPublic: Boolean,
)

/*
 * Holds what a pinned message header displays. The sealed interface has two variants that share
 * the title, the subtitle, the unpin flag and the pin id. User adds an avatar, a sender id and an
 * optional alias, and Channel adds a channel image.
 */
package com.selvevik.ui.pinned.messages.component.header

import com.selvevik.domain.common.entity.PinId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.kit.user.avatar.AvatarImage

sealed interface PinnedMessageHeaderUIModel {
    val title: String
    val subtitle: String
    val canUnpin: Boolean
    val pinId: PinId

    /**
     * A null userAlias means the sender has no alias to display.
     */
    data class User(
        override val title: String,
        override val subtitle: String,
        override val canUnpin: Boolean,
        override val pinId: PinId,
        val image: AvatarImage,
        val senderId: UserId,
        val userAlias: UserAliasUIModel?,
    ) : PinnedMessageHeaderUIModel

    data class Channel(
        override val title: String,
        override val subtitle: String,
        override val canUnpin: Boolean,
        override val pinId: PinId,
        val image: ChannelImage,
    ) : PinnedMessageHeaderUIModel
}

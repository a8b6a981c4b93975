/*
 * Covers publisher comments written by others, which always show a channel avatar and a name.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

sealed interface NotMyPublisherCommentUIModel : PublisherCommentUIModel {
    val avatar: ChannelImage
    val channelName: UserNameUIModel

    /**
     * Fixed to false here, so no subtype has to supply it.
     */
    override val isMy: Boolean
        get() = false
}

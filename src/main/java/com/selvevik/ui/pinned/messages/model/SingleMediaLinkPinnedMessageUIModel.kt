/*
 * Holds the display state of a pinned message with one media item and one link preview; as a data
 * class, two instances with equal fields compare equal, and copy can change a single field.
 */
package com.selvevik.ui.pinned.messages.model

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderUIModel

/**
 * Text, media and link are all non-null here, while forward and repliedMessage may be null.
 */
internal data class SingleMediaLinkPinnedMessageUIModel(
    override val id: InternalMessageId,
    override val header: PinnedMessageHeaderUIModel,
    val text: MessageText,
    override val forward: ForwardUIModel?,
    val repliedMessage: RepliedMessageUIModel?,
    override val goToMessageText: String,
    val media: MediaUIModel,
    val link: LinkUIModel
) : PinnedMessageUIModel

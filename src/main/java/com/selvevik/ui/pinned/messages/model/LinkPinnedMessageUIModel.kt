/*
 * Holds the display data for a pinned message whose content is text with a link preview and no
 * file attachment.
 */
package com.selvevik.ui.pinned.messages.model

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderUIModel

/**
 * It has the same fields as the file-and-link model minus the file; text is required, while
 * forward and replied-message previews may be null.
 */
data class LinkPinnedMessageUIModel(
    override val id: InternalMessageId,
    override val header: PinnedMessageHeaderUIModel,
    val text: MessageText,
    override val forward: ForwardUIModel?,
    val repliedMessage: RepliedMessageUIModel?,
    override val goToMessageText: String,
    val link: LinkUIModel
) : PinnedMessageUIModel

/*
 * Holds the display state of a pinned message with one media item; through PinnedMessageUIModel it
 * shares id, header, forward and goToMessageText with the other pinned-message models.
 */
package com.selvevik.ui.pinned.messages.model

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderUIModel

/**
 * Text is nullable here, unlike in the link variant, so a media item pinned without text still
 * fits this model.
 */
internal data class SingleMediaPinnedMessageUIModel(
    override val id: InternalMessageId,
    override val header: PinnedMessageHeaderUIModel,
    val text: MessageText?,
    override val forward: ForwardUIModel?,
    val repliedMessage: RepliedMessageUIModel?,
    override val goToMessageText: String,
    val media: MediaUIModel
) : PinnedMessageUIModel

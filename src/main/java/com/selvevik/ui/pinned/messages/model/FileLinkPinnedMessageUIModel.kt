/*
 * Holds the display data for a pinned message that carries both a file attachment and a link
 * preview. It sits alongside its text, header and the optional forward and reply previews.
 */
package com.selvevik.ui.pinned.messages.model

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderUIModel

/**
 * Text is non-null here, unlike the file-only model, and both file and link are required; equality
 * and copy cover all eight properties.
 */
data class FileLinkPinnedMessageUIModel(
    override val id: InternalMessageId,
    override val header: PinnedMessageHeaderUIModel,
    val text: MessageText,
    override val forward: ForwardUIModel?,
    val repliedMessage: RepliedMessageUIModel?,
    override val goToMessageText: String,
    val file: File,
    val link: LinkUIModel
) : PinnedMessageUIModel

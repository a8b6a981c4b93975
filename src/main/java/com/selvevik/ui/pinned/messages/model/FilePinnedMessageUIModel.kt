/*
 * Holds the display data for a pinned message whose content is a file attachment, plus the shared
 * header, forward and go-to fields.
 */
package com.selvevik.ui.pinned.messages.model

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderUIModel

/**
 * Text is nullable, so a file pinned without accompanying text still fits; equality compares all
 * seven properties.
 */
data class FilePinnedMessageUIModel(
    override val id: InternalMessageId,
    override val header: PinnedMessageHeaderUIModel,
    val text: MessageText?,
    override val forward: ForwardUIModel?,
    val repliedMessage: RepliedMessageUIModel?,
    override val goToMessageText: String,
    val file: File
) : PinnedMessageUIModel

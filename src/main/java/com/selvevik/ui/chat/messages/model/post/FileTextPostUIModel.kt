/*
 * Holds the display data for a chat post with a file and text but no forwarded content, as one
 * immutable value. Every constructor property overrides a member of the three implemented
 * interfaces, and no logic is declared here.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Data class equality spans all ten properties, so two posts sharing an id still differ when their
 * comments or state change. Any update has to go through copy, since every property is a val.
 */
data class FileTextPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val text: MessageText,
    override val comments: CommentsUIModel,
) : FileMessageUIModel, TextMessageUIModel, NotMyPostUIModel

/*
 * Holds, as one immutable value, the data for a publisher comment that carries an attached file
 * and a replied message, with no link or text.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel

/**
 * Since it does not implement LinkMessageUIModel, checks for that interface fail on it; its
 * data-class equality and copy() use all nine constructor values, each overriding an interface
 * property.
 */
data class MyFileReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val repliedMessage: RepliedMessageUIModel
) : FileMessageUIModel, ReplyMessageUIModel, MyPublisherCommentUIModel

/*
 * Holds, in one immutable value, a message that combines a file, text and the message it replies
 * to, and implements six interfaces so it can be passed wherever any of them is expected.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Matches the file-and-text model field for field, plus repliedMessage, which is non-null here and
 * backs ReplyMessageUIModel; equals, hashCode and copy span all twelve properties, so a copy with
 * a new state or comments is a separate, unequal value while the other eleven keep their values.
 */
data class MyFileTextReplyMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val file: File,
    override val repliedMessage: RepliedMessageUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel?
) : FileMessageUIModel, ReplyMessageUIModel, TextMessageUIModel, MyMessageUIModel, StackableMessage,
    MessageCommentsUIModel

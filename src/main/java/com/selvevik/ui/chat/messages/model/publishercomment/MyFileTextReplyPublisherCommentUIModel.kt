/*
 * Holds the UI state of a publisher comment that combines an attached file, message text and a
 * reference to a replied message, all set once through the constructor as read-only properties.
 * Because it implements the file, reply, text and my-publisher-comment interfaces, code written
 * against any one of them can accept it.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * As a data class, equality and hashCode cover all ten properties, so two instances that differ
 * only in state or position are unequal, and copy(state = newState) keeps the other nine values.
 */
data class MyFileTextReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val repliedMessage: RepliedMessageUIModel,
    override val text: MessageText
) :
    FileMessageUIModel,
    ReplyMessageUIModel,
    TextMessageUIModel,
    MyPublisherCommentUIModel

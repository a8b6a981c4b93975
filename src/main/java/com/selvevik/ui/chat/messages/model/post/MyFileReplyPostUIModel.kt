/*
 * Holds, as one immutable value, a post with a file, a replied message and comments, and no link
 * or text fields; it serves as file, reply and MyPostUIModel at once.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel

/**
 * All ten properties override the three supertypes. Data-class equality and copy() cover every one
 * of them, so changing any single field, such as state, yields an unequal copy.
 */
data class MyFileReplyPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val repliedMessage: RepliedMessageUIModel,
    override val comments: CommentsUIModel
) : FileMessageUIModel, ReplyMessageUIModel, MyPostUIModel

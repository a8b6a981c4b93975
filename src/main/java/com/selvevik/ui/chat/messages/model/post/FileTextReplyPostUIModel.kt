/*
 * Holds one post that combines a file, text and a replied message as a single immutable value, so
 * any code written against one of its four interfaces (FileMessageUIModel, ReplyMessageUIModel,
 * TextMessageUIModel, NotMyPostUIModel) can accept it.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * As a data class, equals, hashCode and copy use every constructor property, so changing position,
 * state or comments gives an unequal value; every property overrides an interface member, so any
 * new abstract member in those interfaces needs a parameter here.
 */
data class FileTextReplyPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val repliedMessage: RepliedMessageUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel,
) : FileMessageUIModel, ReplyMessageUIModel, TextMessageUIModel, NotMyPostUIModel

/*
 * Holds one file message that replies to another message as an immutable value, so that chat UI
 * code can work with it through any of the five interfaces it implements. Every constructor
 * property overrides a member of those interfaces, and the class adds no logic or shared state.
 * Equality, hashing and copy come from the data class.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * The comments field is the only nullable one, so a message without comments is stored as null. A
 * change is made through copy, which returns a new instance and leaves this one as it was.
 */
data class MyFileReplyMessageUIModel(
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
    override val comments: CommentsUIModel?
): FileMessageUIModel, ReplyMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel

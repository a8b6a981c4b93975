/*
 * Holds one immutable text post that quotes an earlier message, mirroring the forward variant but
 * with repliedMessage in place of forward. Every constructor parameter overrides a property of
 * TextMessageUIModel, MyPostUIModel or ReplyMessageUIModel, so this model can be passed wherever
 * one of those is expected.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Equality and copy are generated from all ten fields, so instances that differ only in comments
 * or state are not equal.
 */
data class MyTextReplyPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val repliedMessage: RepliedMessageUIModel,
    override val text: MessageText,
    override val state: MessageState,
    override val comments: CommentsUIModel
) : TextMessageUIModel, MyPostUIModel, ReplyMessageUIModel

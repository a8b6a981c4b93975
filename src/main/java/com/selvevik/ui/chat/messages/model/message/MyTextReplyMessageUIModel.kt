/*
 * Holds the display data for one of the user's own text messages that replies to an earlier
 * message, gathered into a single immutable value. The fields match MyTextForwardMessageUIModel
 * except that repliedMessage takes the place of forward. Every constructor parameter overrides a
 * property of one of the five implemented interfaces, so callers can reach this type through any
 * of those roles.
 */
package com.selvevik.ui.chat.messages.model.message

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
 * Data class equality and copy cover all eleven fields, so two instances are equal only when both
 * the replied message and the reply's own fields match. Here repliedMessage is always required,
 * while comments may be null.
 */
data class MyTextReplyMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val repliedMessage: RepliedMessageUIModel,
    override val senderId: UserId,
    override val text: MessageText,
    override val state: MessageState,
    override val comments: CommentsUIModel?
) : MyMessageUIModel, TextMessageUIModel, StackableMessage, ReplyMessageUIModel,
    MessageCommentsUIModel

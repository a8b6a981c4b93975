/*
 * Holds the values needed to show a publisher comment that carries an image, a text body and a
 * reply to an earlier message, as one immutable value. It implements ImagePublisherCommentUIModel,
 * ReplyMessageUIModel, TextMessageUIModel and MyPublisherCommentUIModel, so code written against
 * any of those types can render it.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Every property overrides one declared by the four interfaces. As a data class, equality and copy
 * cover all ten properties, so a copy that changes only state is a new, unequal value.
 */
data class MyImageTextReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val repliedMessage: RepliedMessageUIModel,
    override val text: MessageText
) : ImagePublisherCommentUIModel, ReplyMessageUIModel, TextMessageUIModel, MyPublisherCommentUIModel

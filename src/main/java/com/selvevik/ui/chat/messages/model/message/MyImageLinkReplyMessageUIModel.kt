/*
 * Holds the same fields as MyImageLinkMessageUIModel plus the message being replied to. It also
 * implements ReplyMessageUIModel, so it fits wherever reply messages are accepted as well as
 * wherever image, link and own messages are. It is a plain immutable value with no behaviour of
 * its own.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * All thirteen properties override interface members. repliedMessage is non-null, so this model
 * cannot be built without the replied-to message, while comments may be null. Data-class equality
 * covers every field, so two instances that differ only in repliedMessage are unequal. Use copy to
 * derive an updated instance.
 */
data class MyImageLinkReplyMessageUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,
        override val senderId: UserId,
        override val image: ImageUIModel,
        override val repliedMessage: RepliedMessageUIModel,
        override val link: LinkUIModel,
        override val text: MessageText,
        override val comments: CommentsUIModel?
) : ImageMessageUIModel, ReplyMessageUIModel, LinkMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel

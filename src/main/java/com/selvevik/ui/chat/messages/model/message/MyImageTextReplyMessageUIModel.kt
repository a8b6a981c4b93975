/*
 * Holds an image-and-text message that also carries the message it replies to, as an immutable UI
 * model. It has every property of MyImageTextMessageUIModel plus repliedMessage, and it also
 * implements ReplyMessageUIModel, so code that handles replies can take it as well as code that
 * handles images or text.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * repliedMessage is non-null, so a value of this type cannot be built without a replied message,
 * while comments stays optional. Data class equality also compares repliedMessage, so two messages
 * that match in every other field but reply to different messages are not equal.
 */
data class MyImageTextReplyMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    /* ImageMessageUIModel */
    override val image: ImageUIModel,
    /* ReplyMessageUIModel */
    override val repliedMessage: RepliedMessageUIModel,
    /* TextMessageUIModel */
    override val text: MessageText,
    /* MessageCommentsUIModel */
    override val comments: CommentsUIModel?,
) : ImageMessageUIModel, ReplyMessageUIModel, TextMessageUIModel, MyMessageUIModel, StackableMessage,
    MessageCommentsUIModel

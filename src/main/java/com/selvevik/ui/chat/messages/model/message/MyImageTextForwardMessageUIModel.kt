/*
 * Models an image message that also carries forwarding details and a text body, as one immutable
 * data class. It implements six message interfaces, so it can be handled as an image, forward,
 * text, stackable or commented message, or through MyMessageUIModel. Every constructor property
 * overrides an interface member, and the class adds no behaviour of its own.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * The first eight properties, image and comments match the reply variant, while forward and text
 * take the place of repliedMessage. Equality and copy cover all twelve properties, so changing
 * only the text still yields an unequal instance.
 */
data class MyImageTextForwardMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val image: ImageUIModel,
    override val forward: ForwardUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel?,
) : ImageMessageUIModel, ForwardMessageUIModel, TextMessageUIModel, MyMessageUIModel, StackableMessage,
    MessageCommentsUIModel

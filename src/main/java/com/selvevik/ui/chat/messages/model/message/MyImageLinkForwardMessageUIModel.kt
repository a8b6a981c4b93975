/*
 * Holds the same fields as the image forward model plus a link and a message text, as one
 * immutable value. It also implements the link message interface alongside the image, forward,
 * my-message, stackable and comments interfaces, so code typed against any of these reads the same
 * object.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Equality, hashCode and copy span all thirteen constructor properties; link and text are non-null
 * and must be supplied, while comments is the only property that may be null.
 */
data class MyImageLinkForwardMessageUIModel(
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
    override val link: LinkUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel?
) : ImageMessageUIModel,
    ForwardMessageUIModel,
    LinkMessageUIModel,
    MyMessageUIModel,
    StackableMessage,
    MessageCommentsUIModel

/*
 * Declares an immutable value for one chat message that carries an image, a link and text. It can
 * be passed anywhere one of its five interfaces is expected, including MyMessageUIModel and
 * StackableMessage. No logic runs here: callers supply every field at construction and read the
 * fields back through those interfaces.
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
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Each constructor property overrides a member of an implemented interface, so the class adds
 * nothing of its own. As a data class, equals and hashCode compare all twelve values, and since
 * each is a val, copy is the way to change one, such as state. Only comments may be null.
 */
data class MyImageLinkMessageUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,
        override val senderId: UserId,
        override val image: ImageUIModel,
        override val link: LinkUIModel,
        override val text: MessageText,
        override val comments: CommentsUIModel?
) : ImageMessageUIModel, LinkMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel

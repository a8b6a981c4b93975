/*
 * Holds, as one immutable value, a message that shares a contact card, marks that content as
 * forwarded and is typed as the current user's own message. Every constructor property overrides a
 * member of one of its five supertypes. Code can therefore handle it as a contact, forwarded, own,
 * stackable or commentable message.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.message.component.contact.MessageContactUIModel

/**
 * Unlike the multimedia reply model, it carries no sender name, alias, avatar or P2P flag.
 * Data-class equality spans its eleven properties, and comments is the only one that may be null.
 */
data class MyContactForwardMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val contact: MessageContactUIModel,
    override val forward: ForwardUIModel,
    override val comments: CommentsUIModel?
) : ContactMessageUIModel, ForwardMessageUIModel, MyMessageUIModel,
    StackableMessage, MessageCommentsUIModel

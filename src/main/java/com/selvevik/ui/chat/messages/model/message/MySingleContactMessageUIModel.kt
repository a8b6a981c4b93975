/*
 * Holds, as an immutable data class, the display data for a message that carries a single contact.
 * Each of its ten constructor properties overrides a member of one of its four interfaces.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.message.component.contact.MessageContactUIModel

/**
 * Unlike the multimedia reply model, it has no media, text or replied message. The contact is
 * non-null, and only comments may be null. Calling copy with just a new state gives an instance
 * that is unequal to the old one.
 */
data class MySingleContactMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val contact: MessageContactUIModel,
    override val comments: CommentsUIModel?,
) : ContactMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel

/*
 * Holds, as one immutable value, a forwarded contact post marked by MyPostUIModel, with contact,
 * forward and comments data beside the common message fields. Each property overrides an interface
 * member, so the object can be read as a ContactMessageUIModel, ForwardMessageUIModel or
 * MyPostUIModel.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.ContactMessageUIModel
import com.selvevik.ui.message.component.contact.MessageContactUIModel

/**
 * Generated equals and copy() use all ten properties, so copy(state = ...) yields a value unequal
 * to the original whenever the state differs.
 */
data class MyContactForwardPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val contact: MessageContactUIModel,
    override val forward: ForwardUIModel,
    override val comments: CommentsUIModel
) : ContactMessageUIModel, ForwardMessageUIModel, MyPostUIModel

/*
 * Holds one immutable forwarded contact post for the chat message list, typed so that code
 * matching on ContactMessageUIModel, ForwardMessageUIModel or NotMyPostUIModel accepts it.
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
 * Every property overrides an interface member, and as a data class its equality, hashCode and
 * copy use all ten fields, so a change to comments alone yields an unequal value.
 */
data class ContactForwardPostUIModel(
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
) : ContactMessageUIModel, ForwardMessageUIModel, NotMyPostUIModel
